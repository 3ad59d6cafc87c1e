/*
 * Acts as a process-wide registry between the host app and the news plugin. A single static
 * instance, created lazily by whichever static method first needs it, holds the host's share, news
 * receiver, parameter, login, login-callback and back-press implementations. The host registers
 * these through the static setter-style methods and the plugin reads them back through the
 * getters. Each registration overwrites the earlier one, except the back-press listener, which
 * keeps the first. The remaining methods build intents that deliver articles, push messages and
 * notification clicks, and push traffic is routed through the proxy service with the plugin name
 * attached.
 */
package com.sohu.news.mp.newssdk;

import android.content.Context;
import android.content.Intent;

import com.sohu.android.plugin.app.ProxyActivity;
import com.sohu.android.plugin.app.ProxyService;
import com.sohu.news.mp.newssdk.login.IloginForNewsSDK;
import com.sohu.news.mp.newssdk.login.WechatLoginCallback;

public class SohuNewsAssistant {
	
	private static final String NEWSSDK_PLUGIN_NAME = "com.sohu.newsclient.lite.channel";
	
	/**
	 * Created on first use by any accessor, so there is no separate init call and registrations
	 * can come in any order.
	 */
	public static SohuNewsAssistant self;

	public IShareForNewsSDK mNewsShare;
	
	public INewsObject mNewsReceiver;
	
	public INewsSDKParam mParamReceiver;
	
	public IloginForNewsSDK mNewsLogin;
	
	public WechatLoginCallback mWechatLogin;
	
	/**
	 * Set once; later calls to setOnBackPressedListener leave it unchanged.
	 */
	private OnBackPressedListener mBackPressedListener;
	
/*   ---------- News Share   -------------       */
	
	private static final String TAG = "SohuNewsAssistant";

	public static void onApplicationStartForNewsShare(Context context, IShareForNewsSDK newsInterface) {
		if (self == null) {
			self = new SohuNewsAssistant();
		}
		// Replaces any earlier share implementation, including a default one already installed by
		// getNews.
		self.mNewsShare = newsInterface;
	}
	
/*   ---------- News Share   -------------       */	
	
	
/*   ---------- News Receiver  -------------       */
	
	public static void onApplicationStartForNewsReceive(INewsObject newsInterface) {
		if (self == null) {
			self = new SohuNewsAssistant();
		}
		self.mNewsReceiver = newsInterface;
	}
	
/*   ---------- News Receiver  -------------       */
	
	
/*   ---------- News param  -------------       */
	
	public static void onApplicationStartForParamReceive(INewsSDKParam newsInterface) {
		if (self == null) {
			self = new SohuNewsAssistant();
		}
		self.mParamReceiver = newsInterface;
	}
	
/*   ---------- News param   -------------       */		
	
	
/*   ---------- News login   -------------       */
	
	public static void onApplicationStartForNewsLogin(IloginForNewsSDK newsInterface) {
		if (self == null) {
			self = new SohuNewsAssistant();
		}
		self.mNewsLogin = newsInterface;
	}
	
	public static void onWechatLogin(String code) {
		// A code that arrives before a callback is registered is dropped without notice.
		if (self != null && self.mWechatLogin != null) {
			self.mWechatLogin.onWechatLoginCallback(code);
		}
	}
 
	/**
	 * The newest registered callback receives WeChat's code.
	 */
	public static void setWechatLoginCallback(WechatLoginCallback callback) {
		if (self == null) {
			self = new SohuNewsAssistant();
		}
		self.mWechatLogin = callback;
	}
/*   ---------- News login   -------------       */	
	
	public static void setOnBackPressedListener(OnBackPressedListener listener) {
		if (self == null) {
			self = new SohuNewsAssistant();
		}
		// The first listener wins: once one is set, further calls, even with null, change nothing.
		if (self.mBackPressedListener == null) {
			self.mBackPressedListener = listener;
		}
	}	
	
	/**
	 * Returns true when nothing is registered; otherwise it returns whatever the listener returns
	 * for pressedType.
	 */
	public static boolean onBackpressed(int pressedType) {
		if (self != null && self.mBackPressedListener != null) {
			return self.mBackPressedListener.onBackpressed(pressedType);
		}
		return true;
	}	
	
	public static IShareForNewsSDK getNews() {
		if (self == null) {
			self = new SohuNewsAssistant();
		}
		if (self.mNewsShare == null) {//宿主未设置分享实现时使用默认分享
			// The default is cached, so later calls return the same object until the host
			// registers its own through onApplicationStartForNewsShare.
			self.mNewsShare = new DefaultShareForNewsSDK();
		}
		return self.mNewsShare;
	}
	
	public static INewsObject getNewsReceiver() {
		if (self == null) {
			self = new SohuNewsAssistant();
		}
		// Unlike getNews, there is no default here, so this returns null until the host registers
		// a receiver.
		return self.mNewsReceiver;
	}
	
	public static INewsSDKParam getParamReceiver() {
		if (self == null) {
			self = new SohuNewsAssistant();
		}
		return self.mParamReceiver;
	}
	
	public static IloginForNewsSDK getNewsLogin() {
		if (self == null) {
			self = new SohuNewsAssistant();
		}
		// Null until onApplicationStartForNewsLogin runs, so callers must handle a null result.
		return self.mNewsLogin;
	}
	
	/**
	 * called by host app to show one article;
	 */
	public static void showArticle(Context context, String link) {
		Intent intent =  new Intent();
		intent.setAction("com.sohu.push.action.THIRDPARTY_NEWS");
		intent.putExtra("link", link);
		// Sent as a broadcast, so it is delivered to whichever receivers registered for this
		// action rather than to a fixed component.
		context.sendBroadcast(intent);
	}
	
	/**
	 * called by host app to send the Push message to Plugin;
	 */
	public static void sendMsgToNewsSDK(Context context, String jsonstr) {
		// The inner intent is not started on its own. It travels to the proxy service as the
		// pluginIntent extra.
		Intent i =  new Intent();
		i.setAction("com.sohu.push.action.MESSAGE_RECEIVED");
		i.putExtra("pluginName", NEWSSDK_PLUGIN_NAME);
		i.putExtra("extra_push_entity", jsonstr);

		Intent proxyIntent =  new Intent(context, ProxyService.class);
		// Pins the target to the host's package; the component is already the proxy service.
		proxyIntent.setPackage(context.getPackageName());
		proxyIntent.putExtra("pluginName", NEWSSDK_PLUGIN_NAME);
		proxyIntent.putExtra("pluginIntent", i);
		context.startService(proxyIntent);
	}
	
	/**
	 * called by host app to send the Push message to Plugin after notification is clicked at notification area
	 */
	public static void notifyMsgClickToNewsSDK(Context context, String jsonstr) {
		// Uses the same routing as sendMsgToNewsSDK and differs only in the action string.
		Intent i =  new Intent();
		i.setAction("com.sohu.push.action.NOTIFICATION_CLICK");
		i.putExtra("pluginName", NEWSSDK_PLUGIN_NAME);
		i.putExtra("extra_push_entity", jsonstr);

		Intent proxyIntent =  new Intent(context, ProxyService.class);
		proxyIntent.setPackage(context.getPackageName());
		proxyIntent.putExtra("pluginName", NEWSSDK_PLUGIN_NAME);
		proxyIntent.putExtra("pluginIntent", i);
		context.startService(proxyIntent);
	}
	
	/**
	 * @return newsSDKLauncherIntent, used to directly start Plugin News page
	 */
	public static Intent getNewsSDKLauncherIntent(Context hostContext) {
		Intent newsSDKLauncherIntent = new Intent();
		newsSDKLauncherIntent.setAction("android.intent.action.MAIN");
		newsSDKLauncherIntent.addCategory("android.intent.category.LAUNCHER");
		// Targets the host's proxy activity with MAIN and LAUNCHER set, as a launcher entry would.
		// No plugin name is added to this intent.
		newsSDKLauncherIntent.setClass(hostContext, ProxyActivity.class);
		return newsSDKLauncherIntent;
	}
}
