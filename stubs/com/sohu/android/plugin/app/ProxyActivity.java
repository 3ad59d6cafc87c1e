/*
 * Stand-in for the plug-in framework's ProxyActivity, in which the plug-in's page would open. The
 * framework is a host program that loads plug-in APKs and is not rebuilt here.
 */
package com.sohu.android.plugin.app;

import android.app.Activity;

public class ProxyActivity extends Activity {
}
