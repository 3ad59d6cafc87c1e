/*
 * Robolectric tests for NewsSDKScreenFragment's three factory screens, the arguments they carry
 * for the plug-in, and the intents the fragment sends it. Each test attaches a fragment to a fresh
 * FragmentActivity through show. show also checks that the loading layout appears with a
 * "Loading…" message and an empty progress text. Intents meant for the plug-in are then read back
 * from the application's recorded broadcasts, newest last.
 */
package com.sohu.news.mp.newssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.function.BiFunction;

@RunWith(RobolectricTestRunner.class)
public class NewsSDKScreenFragmentTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Adds the fragment to android.R.id.content. It then runs executePendingTransactions because
	 * commit is asynchronous, and without it getView() would still be null when the loading texts
	 * are checked.
	 */
	private NewsSDKScreenFragment show(NewsSDKScreenFragment fragment) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		View loading = fragment.getView();
		assertEquals("Loading…", fragment.findMessageLableView(loading).getText().toString());
		assertEquals("", fragment.findProgressTextView(loading).getText().toString());
		return fragment;
	}

	/**
	 * Takes the last recorded broadcast; with none sent, get(-1) throws IndexOutOfBoundsException,
	 * so callers must send first.
	 */
	private Intent lastBroadcast() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		return sent.get(sent.size() - 1);
	}

	@Test
	public void eachScreenShowsLoadingLayoutWithPluginBundle() {
		HashMap<String, String> theme = new HashMap<>();
		theme.put("color", "night");
		// Built but not set up, because the activity is only passed as a Context to the factories.
		Context host = Robolectric.buildActivity(FragmentActivity.class).get();
		String[] names = {NewsSDKScreenFragment.SCREEN_FRAGMENT_NAME, NewsSDKScreenFragment.HALFSCREEN_FRAGMENT_NAME,
				NewsSDKScreenFragment.RICH_HALFSCREEN_FRAGMENT_NAME};
		// A raw HashMap parameter lets one lambda choose between the overload without a theme map
		// and the one with it.
		List<BiFunction<Context, HashMap, NewsSDKScreenFragment>> screens = List.of(
				(c, m) -> m == null ? NewsSDKScreenFragment.instantiateScreenFragment(c) : NewsSDKScreenFragment.instantiateScreenFragment(c, m),
				(c, m) -> m == null ? NewsSDKScreenFragment.instantiateHalfScreenFragment(c) : NewsSDKScreenFragment.instantiateHalfScreenFragment(c, m),
				(c, m) -> m == null ? NewsSDKScreenFragment.instantiateRichHalfScreenFragment(c) : NewsSDKScreenFragment.instantiateRichHalfScreenFragment(c, m));
		for (int i = 0; i < names.length; i++) {
			for (HashMap map : new HashMap[] {null, theme}) {
				NewsSDKScreenFragment fragment = show(screens.get(i).apply(host, map));
				Bundle bundle = fragment.getArguments();
				assertEquals("com.sohu.newsclient.lite.channel", bundle.getString("pluginName"));
				assertEquals(names[i], bundle.getString("fragmentName"));
				assertEquals(map, fragment.getPluginArgs().getSerializable("themeMap"));
			}
		}
	}

	@Test
	public void applicationContextInflatesThroughClonedInflater() {
		NewsSDKScreenFragment fragment = show(NewsSDKScreenFragment.instantiateScreenFragment(app));
		assertSame(app, fragment.getView().getContext());
	}

	@Test
	public void sendsStateAndChannelVisibilityToPlugin() {
		NewsSDKScreenFragment fragment = show(NewsSDKScreenFragment.instantiateHalfScreenFragment(app));
		HashMap<String, String> theme = new HashMap<>();
		theme.put("color", "day");
		for (boolean expanded : new boolean[] {true, false}) {
			fragment.sendStateIntent(expanded, theme);
			Intent state = lastBroadcast();
			assertEquals("com.sohu.newsclient.lite.CHANGE_STATE", state.getAction());
			assertEquals(expanded ? "expanded" : "collapsed", state.getStringExtra("panelState"));
			assertEquals(theme, state.getSerializableExtra("themeMap"));
		}
		// The theme sent with the state must also be kept in the fragment's plugin args.
		assertEquals(theme, fragment.getPluginArgs().getSerializable("themeMap"));
		fragment.setChannelsVisible(false);
		Intent channels = lastBroadcast();
		assertEquals("com.sohu.newsclient.lite.CHANNELS_SHOW", channels.getAction());
		// Defaulting to true means this passes only if a "visible" extra is present and set to
		// false.
		assertFalse(channels.getBooleanExtra("visible", true));
	}
}
