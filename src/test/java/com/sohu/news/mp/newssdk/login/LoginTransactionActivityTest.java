/*
 * Robolectric tests of LoginTransactionActivity, which reads a request code and extras from the
 * intent wrapped as "pluginIntent", runs one sign-in and finishes with a result. As the tests use
 * them, codes 100 to 104 mean captcha request, phone sign-in, WeChat, QQ and Sina. Host keys come
 * from the IloginForNewsSDK registered with SohuNewsAssistant, whose singleton is reset before
 * each test.
 */
package com.sohu.news.mp.newssdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.sohu.news.mp.newssdk.SohuNewsAssistant;
import com.sohu.newsclient.regist.auth.UserBaseInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTransactionActivityTest {

    @Before
    public void reset() {
        SohuNewsAssistant.self = null;
    }

    private void hostKeys() {
        SohuNewsAssistant.onApplicationStartForNewsLogin(
                () -> new ThirdLoginInfo("wx-id", "wx-key", "qq-id", "qq-key", "wb-key"));
    }

    /**
     * Extras are given as key and value pairs; an odd count throws at extras[i + 1]. Only create()
     * runs, so the activity must finish from onCreate for the asserts to pass.
     */
    private Activity start(int requestCode, String... extras) {
        Intent request = new Intent().putExtra(LoginTransactionActivity.REQUEST_CODE, requestCode);
        for (int i = 0; i < extras.length; i += 2) {
            request.putExtra(extras[i], extras[i + 1]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginTransactionActivity.class);
        return Robolectric.buildActivity(LoginTransactionActivity.class, intent.putExtra("pluginIntent", request)).create().get();
    }

    private void assertResult(Activity activity, int resultCode) {
        assertTrue(activity.isFinishing());
        assertEquals(resultCode, shadowOf(activity).getResultCode());
    }

    /**
     * Requires RESULT_OK, then returns the UserBaseInfo stored under USER_INFO.
     */
    private UserBaseInfo user(Activity activity) {
        assertResult(activity, Activity.RESULT_OK);
        return (UserBaseInfo) shadowOf(activity).getResultIntent().getSerializableExtra(LoginTransactionActivity.USER_INFO);
    }

    @Test
    public void requestsCaptcha() {
        assertResult(start(100, LoginTransactionActivity.PHONE_NUM, "13800000000"), Activity.RESULT_OK);
        assertResult(start(100, LoginTransactionActivity.PHONE_NUM, ""), Activity.RESULT_CANCELED);
    }

    @Test
    public void signsInWithPhoneAndCaptcha() {
        assertEquals("13800000000", user(start(101, LoginTransactionActivity.PHONE_NUM, "13800000000",
                LoginTransactionActivity.AUTH_CODE, "1234")).account);
        // A phone without an AUTH_CODE must cancel.
        assertResult(start(101, LoginTransactionActivity.PHONE_NUM, "13800000000"), Activity.RESULT_CANCELED);
    }

    @Test
    public void wechatNeedsKeysAndApp() {
        Activity noKeys = start(102);
        assertResult(noKeys, Activity.RESULT_CANCELED);
        assertEquals(201, shadowOf(noKeys).getResultIntent().getIntExtra(LoginTransactionActivity.ERROR_CODE, 0));
        hostKeys();
        assertResult(start(102), -5);
    }

    @Test
    public void signsInWithWechatCodeTwiceInOneProcess() {
        hostKeys();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity first = start(102);
        SohuNewsAssistant.onWechatLogin("wx-code");
        assertEquals("wx-code", user(first).account);
        Activity second = start(102);
        SohuNewsAssistant.onWechatLogin("err_user_cancel");
        assertResult(second, Activity.RESULT_CANCELED);
    }

    @Test
    public void signsInWithHostQqKeys() {
        assertResult(start(103), Activity.RESULT_CANCELED);
        hostKeys();
        assertEquals("qq-id", user(start(103)).account);
    }

    @Test
    public void sinaRedirectUrlFollowsChannel() {
        hostKeys();
        assertEquals("http://mili.example/", user(start(104, LoginTransactionActivity.CHANNEL_ID, "2024")).redirectUrl);
        assertEquals("http://api.news.example", user(start(104)).redirectUrl);
    }
}
