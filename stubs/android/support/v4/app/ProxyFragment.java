/*
 * Stand-in for the plug-in framework's ProxyFragment. The framework is a host program that loads
 * plug-in APKs and is not rebuilt here: no plug-in is loaded, so the fragment keeps showing its
 * loading view, and the intents meant for the plug-in go out as broadcasts.
 */
package android.support.v4.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class ProxyFragment extends Fragment {

	public static final String PLUGIN_NAME = "pluginName";
	public static final String FRAGMENT_NAME = "fragmentName";
	public static final String PLUGIN_ARGS = "pluginArgs";

	public static Bundle newPluginBundle(String pluginName, String fragmentName, Bundle args) {
		Bundle bundle = new Bundle();
		bundle.putString(PLUGIN_NAME, pluginName);
		bundle.putString(FRAGMENT_NAME, fragmentName);
		bundle.putBundle(PLUGIN_ARGS, args);
		return bundle;
	}

	public Bundle getPluginArgs() {
		Bundle args = getArguments().getBundle(PLUGIN_ARGS);
		if (args == null) {
			args = new Bundle();
			getArguments().putBundle(PLUGIN_ARGS, args);
		}
		return args;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return onCreateLoadingView(inflater, container, savedInstanceState);
	}

	public View onCreateLoadingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public ProgressBar onCreateProgressView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public void sendIntent(Intent intent) {
		getActivity().sendBroadcast(intent);
	}
}
