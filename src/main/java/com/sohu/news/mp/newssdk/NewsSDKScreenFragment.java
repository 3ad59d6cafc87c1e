/*
 * Hosts a plugin fragment inside a proxy fragment. Each factory packs the name of one of three
 * plugin fragment classes, plus optional arguments, into a plugin bundle for one fixed plugin
 * name. Theme settings travel as a serializable map under the key themeMap, both at creation and
 * later through sendStateIntent. The loading view and its labels are looked up by resource name at
 * runtime, in the package of whatever context is in use. Panel state and channel visibility
 * changes reach the plugin as intents passed to sendIntent.
 */
package com.sohu.news.mp.newssdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ProxyFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;

public class NewsSDKScreenFragment extends ProxyFragment {

	public static final String SCREEN_FRAGMENT_NAME =
		"com.sohu.newsclient.lite.app.intimenews.NewsTabFragment";
	
	public static final String HALFSCREEN_FRAGMENT_NAME =
		"com.sohu.newsclient.lite.app.intimenews.HalfscreenFragment";

	public static final String RICH_HALFSCREEN_FRAGMENT_NAME =
			"com.sohu.newsclient.lite.app.intimenews.RichHalfScreenFragment";

	/**
	 * This is the context passed to instantiate. It is set only there, so a fragment built by the
	 * no-argument constructor has it null, and onCreateLoadingView then uses the inflater as
	 * given.
	 */
	private Context hostContext;
	
	public static NewsSDKScreenFragment instantiate(Context context, String fragmentName) {
		return instantiate(context, fragmentName, null);
	}
	
	public static NewsSDKScreenFragment instantiate(Context context, String fragmentName, Bundle args) {
		// The proxy class itself is instantiated, and the plugin fragment name rides inside the
		// bundle. The cast holds because the class name passed is this class's own.
		NewsSDKScreenFragment fragment = (NewsSDKScreenFragment) ProxyFragment.instantiate(context, NewsSDKScreenFragment.class.getName(), createPluginBundle(fragmentName, args));
		fragment.hostContext = context;
		return fragment;
	}
	
	/**
	 * Helper method to instantiate the full screen plugin fragment.
	 */
	public static NewsSDKScreenFragment instantiateScreenFragment(Context context) {
		return instantiate(context, SCREEN_FRAGMENT_NAME);
	}
	
	/**
	 * Helper method to instantiate the half screen plugin fragment.
	 */
	public static NewsSDKScreenFragment instantiateHalfScreenFragment(Context context) {
		return instantiate(context, HALFSCREEN_FRAGMENT_NAME);
	}

	/**
	 * Helper method to instantiate the rich half screen plugin fragment.
	 */
	public static NewsSDKScreenFragment instantiateRichHalfScreenFragment(Context context) {
		return instantiate(context, RICH_HALFSCREEN_FRAGMENT_NAME);
	}
	
	/**
	 * The map becomes the inner args bundle, which createPluginBundle(String, Bundle) then wraps
	 * with the plugin and fragment names.
	 */
	public static NewsSDKScreenFragment instantiateScreenFragment(Context context,HashMap value) {
			return instantiate(context, SCREEN_FRAGMENT_NAME,createPluginBundle(value));
	}
	
	public static NewsSDKScreenFragment instantiateHalfScreenFragment(Context context,HashMap value) {
		return instantiate(context, HALFSCREEN_FRAGMENT_NAME,createPluginBundle(value));
	}

	public static NewsSDKScreenFragment instantiateRichHalfScreenFragment(Context context,HashMap value) {
		return instantiate(context, RICH_HALFSCREEN_FRAGMENT_NAME,createPluginBundle(value));
	}

	
	/**
	 * Stores the whole map as one Serializable under themeMap. A null map is stored as null.
	 */
	private static Bundle createPluginBundle(HashMap value) {
		Bundle args = new Bundle();
		args.putSerializable("themeMap", value);
		return args;
	}
	
	/**
	 * Starts from an empty Bundle, so callers without arguments still pass a non-null args bundle.
	 */
	public static Bundle createPluginBundle(String fragmentName) {
		return createPluginBundle(fragmentName, new Bundle());
	}
	
	public static Bundle createPluginBundle(String fragmentName, Bundle args) {
		return ProxyFragment.newPluginBundle("com.sohu.newsclient.lite.channel", fragmentName, args);
	}
	
	public static Bundle createScreenFragmentBundle() {
		return createPluginBundle(SCREEN_FRAGMENT_NAME);
	}
	
	public static Bundle createHalfscreenFragmentBundle() {
		return createPluginBundle(HALFSCREEN_FRAGMENT_NAME);
	}
	
	/**
	 * These default arguments point at the full-screen plugin fragment and apply until other
	 * arguments are set.
	 */
	public NewsSDKScreenFragment() {
		setArguments(createScreenFragmentBundle());
	}
	
	/**
	 * Looks a resource up by name in the context's own package. getIdentifier returns 0 when no
	 * such resource exists.
	 */
	private int getResourceIdentifier(Context context, String name, String type) {
		Resources resources = context.getResources();
		return resources.getIdentifier(name, type, context.getPackageName());
	}
	
	@Override
	public View onCreateLoadingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A non-Activity host context replaces the inflater's context, so the layout resolves
		// against it. An Activity host keeps the original inflater.
		if (this.hostContext != null && !(this.hostContext instanceof Activity)) {
			inflater = inflater.cloneInContext(this.hostContext);
		}
		
		// The id comes from the inflater's context, which after cloning is the host context, so
		// the layout name must exist in that package.
		return inflater.inflate(getResourceIdentifier(inflater.getContext(), "sohu_newssdk_loading_layout", "layout"), container, false);
	}
	
	protected TextView findMessageLableView(View v){
		// Resolved against the view's context rather than the fragment's, so the id matches the
		// package the loading layout came from.
		int id = getResourceIdentifier(v.getContext(), "sohu_message_label", "id");
		return v.findViewById(id);
	}
	
	protected TextView findProgressTextView(View v){
		int id = getResourceIdentifier(v.getContext(), "sohu_process_info", "id");
		return v.findViewById(id);
	}
	
	@Override
	public ProgressBar onCreateProgressView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// No separate progress bar is supplied to the proxy.
		return null;
	}
	
	public void sendStateIntent(boolean expanded, HashMap themeMap) {
		Intent intent = new Intent();
		intent.setAction("com.sohu.newsclient.lite.CHANGE_STATE");
		// The boolean is sent as the string expanded or collapsed.
		intent.putExtra("panelState", expanded ? "expanded" : "collapsed");
		if (themeMap != null) {
			intent.putExtra("themeMap", themeMap);
			// Also written into the plugin args, so the stored arguments match the theme last
			// sent. When the map is null, both steps are skipped and the earlier theme stays.
			getPluginArgs().putSerializable("themeMap", themeMap);
		}
		sendIntent(intent);
	}

	public void setChannelsVisible(boolean visible) {
		Intent intent = new Intent();
		intent.setAction("com.sohu.newsclient.lite.CHANNELS_SHOW");
		intent.putExtra("visible", visible);
		sendIntent(intent);
	}
}
