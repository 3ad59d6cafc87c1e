/*
 * Stand-in for the plug-in framework's ProxyService. The framework is a host program that loads
 * plug-in APKs and is not rebuilt here: the intent meant for the plug-in goes out as a broadcast.
 */
package com.sohu.android.plugin.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ProxyService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		sendBroadcast((Intent) intent.getParcelableExtra("pluginIntent"));
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
