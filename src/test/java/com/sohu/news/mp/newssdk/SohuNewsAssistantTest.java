/*
 * Robolectric tests of SohuNewsAssistant's static entry points. They cover registering host
 * implementations, relaying the back key, article, push and notification-click messages, the
 * launcher intent, and default sharing with and without the share library. Messages are checked
 * through the application's recorded broadcasts and started services. A started ProxyService is
 * run by hand so the intent it carries for the plug-in can be seen.
 */
package com.sohu.news.mp.newssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.sohu.android.plugin.app.ProxyActivity;
import com.sohu.android.plugin.app.ProxyService;
import com.sohu.news.mp.newssdk.login.IloginForNewsSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SohuNewsAssistantTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void reset() {
		SohuNewsAssistant.self = null;
	}

	/**
	 * Newest recorded broadcast; throws IndexOutOfBoundsException when none was sent.
	 */
	private Intent lastBroadcast() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		return sent.get(sent.size() - 1);
	}

	@Test
	public void registersAndHandsOutHostImplementations() {
		IShareForNewsSDK defaultShare = SohuNewsAssistant.getNews();
		assertTrue(defaultShare instanceof DefaultShareForNewsSDK);
		assertSame(defaultShare, SohuNewsAssistant.getNews());

		IShareForNewsSDK share = (context, info) -> { };
		INewsObject receiver = new INewsObject() { };
		INewsSDKParam param = new INewsSDKParam() { };
		IloginForNewsSDK login = () -> null;
		SohuNewsAssistant.onApplicationStartForNewsShare(app, share);
		SohuNewsAssistant.onApplicationStartForNewsReceive(receiver);
		SohuNewsAssistant.onApplicationStartForParamReceive(param);
		SohuNewsAssistant.onApplicationStartForNewsLogin(login);
		assertSame(share, SohuNewsAssistant.getNews());
		assertSame(receiver, SohuNewsAssistant.getNewsReceiver());
		assertSame(param, SohuNewsAssistant.getParamReceiver());
		assertSame(login, SohuNewsAssistant.getNewsLogin());
	}

	@Test
	public void relaysBackKeyToHost() {
		assertTrue(SohuNewsAssistant.onBackpressed(1));
		SohuNewsAssistant.setOnBackPressedListener(type -> type == 2);
		assertFalse(SohuNewsAssistant.onBackpressed(1));
		assertTrue(SohuNewsAssistant.onBackpressed(2));
	}

	@Test
	public void showArticleBroadcastsLink() {
		SohuNewsAssistant.showArticle(app, "http://a.example/1");
		Intent sent = lastBroadcast();
		assertEquals("com.sohu.push.action.THIRDPARTY_NEWS", sent.getAction());
		assertEquals("http://a.example/1", sent.getStringExtra("link"));
	}

	@Test
	public void pushAndNotificationClickReachPluginThroughProxyService() {
		SohuNewsAssistant.sendMsgToNewsSDK(app, "{\"id\":1}");
		SohuNewsAssistant.notifyMsgClickToNewsSDK(app, "{\"id\":2}");
		String[] actions = {"com.sohu.push.action.MESSAGE_RECEIVED", "com.sohu.push.action.NOTIFICATION_CLICK"};
		for (int i = 0; i < 2; i++) {
			Intent started = shadowOf(app).getNextStartedService();
			assertEquals(ProxyService.class.getName(), started.getComponent().getClassName());
			// Runs onStartCommand of the started ProxyService so the intent it carries for the
			// plug-in shows up among the broadcasts.
			Robolectric.buildService(ProxyService.class, started).create().startCommand(0, 1);
			Intent sent = lastBroadcast();
			assertEquals(actions[i], sent.getAction());
			assertEquals("com.sohu.newsclient.lite.channel", sent.getStringExtra("pluginName"));
			assertEquals("{\"id\":" + (i + 1) + "}", sent.getStringExtra("extra_push_entity"));
		}
	}

	@Test
	public void launcherIntentOpensProxyActivity() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		host.startActivity(SohuNewsAssistant.getNewsSDKLauncherIntent(host));
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(ProxyActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Intent.ACTION_MAIN, started.getAction());
		assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
	}

	/**
	 * Six keys; the assertions rely only on title, content and link.
	 */
	private Map<String, String> item() {
		Map<String, String> info = new HashMap<>();
		info.put("title", "T");
		info.put("link", "http://a.example/2");
		info.put("content", "C");
		info.put("iconUrl", "http://a.example/i.png");
		info.put("channelId", "1");
		info.put("p1", "p");
		return info;
	}

	/**
	 * The share must open a chooser whose EXTRA_INTENT is an ACTION_SEND with subject "T"; the
	 * SEND intent is returned for checking its text.
	 */
	private Intent sharedIntent(Activity host) {
		Intent chooser = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("T", send.getStringExtra(Intent.EXTRA_SUBJECT));
		return send;
	}

	@Test
	public void sharesThroughShareLibrary() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		SohuNewsAssistant.getNews().goToShare(host, item());
		assertEquals("C http://a.example/2", sharedIntent(host).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void sharesThroughSystemChooserWithoutShareLibrary() throws Exception {
		ClassLoader parent = getClass().getClassLoader();
		String name = DefaultShareForNewsSDK.class.getName();
		ClassLoader withoutLibrary = new ClassLoader(parent) {
			@Override
			protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
				if (className.startsWith("com.sohu.newsclientshare.")) {
					throw new ClassNotFoundException(className);
				}
				// Every other class comes from the parent, so IShareForNewsSDK is the same type in
				// both loaders and the cast in the newInstance line works.
				if (!className.equals(name)) {
					return super.loadClass(className, resolve);
				}
				// The class is defined here from its own bytes; delegating it would return the
				// parent's copy, which still links to the share library.
				try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
					byte[] bytes = in.readAllBytes();
					return defineClass(className, bytes, 0, bytes.length);
				} catch (java.io.IOException e) {
					throw new ClassNotFoundException(className, e);
				}
			}
		};
		IShareForNewsSDK share = (IShareForNewsSDK) withoutLibrary.loadClass(name).getDeclaredConstructor().newInstance();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		share.goToShare(host, item());
		// Without the library the text is the title in 【】, a space and the link.
		assertEquals("【T】 http://a.example/2", sharedIntent(host).getStringExtra(Intent.EXTRA_TEXT));
	}
}
