/*
 * Activity that runs one captcha or login step, picked by a request code in the wrapped
 * "pluginIntent" extra, then sets a result and finishes. onCreate first loads third-party app ids
 * and keys from the SDK's login provider and then dispatches to the phone-captcha, phone-login,
 * WeChat, QQ or Weibo flow, each built through Authorize. The login flows share mCallback, which
 * returns the UserBaseInfo on success or a result code on failure. WeChat takes two phases: the
 * activity registers itself with SohuNewsAssistant so the returned WeChat code reaches
 * onWechatLoginCallback, which trades it for a token through the stored handler.
 */
package com.sohu.news.mp.newssdk.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.news.mp.newssdk.SohuNewsAssistant;
import com.sohu.newsclient.regist.auth.Authorize;
import com.sohu.newsclient.regist.auth.CaptchaCallback;
import com.sohu.newsclient.regist.auth.LoginCallback;
import com.sohu.newsclient.regist.auth.ScenarioKey;
import com.sohu.newsclient.regist.auth.UserBaseInfo;
import com.sohu.newsclient.regist.auth.WechatLoginHandler;

public class LoginTransactionActivity extends Activity implements WechatLoginCallback{

    private static final String DEFAULT_WEIBO_REDIRECT_URL = "http://api.news.example";
    private static final String MILI_WEIBO_REDIRECT_URL = "http://mili.example/";
    private static final String WECHAT_DENIED = "err_auth_denied";
    private static final String WECHAT_CANCEL = "err_user_cancel";
    public static final String PHONE_NUM = "phone_num"; //手机号
    public static final String AUTH_CODE = "auth_code"; //验证码
    public static final String REQUEST_CODE = "request_code";
    public static final String ERROR_CODE = "error_code";
    public static final String USER_INFO = "user_info";
    public static final String CHANNEL_ID = "channel_id";
    /**
     * Request codes run from 100 to 104 in order. Callers put one in the REQUEST_CODE extra, and
     * any other value makes loginHandler do nothing.
     */
    public static final int AUTH_CODE_REQUEST = 100;
    public static final int PHONE_NUM_LOGIN_REQUEST = AUTH_CODE_REQUEST+1; //手机号登录
    public static final int WECHAT_LOGIN_REQUEST = PHONE_NUM_LOGIN_REQUEST+1; //微信登录
    public static final int QQ_LOGIN_REQUEST = WECHAT_LOGIN_REQUEST+1; //QQ 登录
    public static final int SINA_LOGIN_REQUEST = QQ_LOGIN_REQUEST+1; //新浪微博登录
    public static final int REQUEST_AUTH_CODE_ERROR = 200; //验证码请求错误
    public static final int WECHAT_LOGIN_ERROR = REQUEST_AUTH_CODE_ERROR + 1; //微信登录，缺少微信登录参数
    /**
     * Passed back as the result code itself, not as an extra, so callers must compare resultCode
     * against it.
     */
    public static final int WECHAT_NOT_INSTALL = -5; //未安装微信
    private String wechatId;
    private String wechatKey;
    private String qqId;
    private String qqKey;
    private String weiboKey;
    private WechatLoginHandler mWechatLoginHandler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loginHandler, because the QQ, WeChat and Weibo flows read the id and key
        // fields it fills.
        initData();
        loginHandler();
    }

    private void initData() {
        IloginForNewsSDK newslogin = SohuNewsAssistant.getNewsLogin();
        ThirdLoginInfo loginInfo = null;
         if(newslogin!=null){
             loginInfo = newslogin.initLoginInfo();
         }
        if(loginInfo!=null){
            wechatId = loginInfo.getWechatId();
            wechatKey = loginInfo.getWechatKey();
            qqId = loginInfo.getQqId();
            qqKey = loginInfo.getQqKey();
            weiboKey = loginInfo.getWeiboKey();
        }else{
            qqId = "YOUR_QQ_APP_ID";
            qqKey = "";

        }
    }

    private void loginHandler() {
        // The request sits inside the "pluginIntent" extra, not on the launching intent. A missing
        // REQUEST_CODE reads as 0 and reaches the default branch, which sets no result and does
        // not finish.
        Intent intent = getIntent().getParcelableExtra("pluginIntent");
        int request_code = intent.getIntExtra(REQUEST_CODE, 0);
        switch (request_code) {
            case AUTH_CODE_REQUEST:
                requestAuthCode(intent);
                break;
            case PHONE_NUM_LOGIN_REQUEST:
                phoneNumLogin(intent);
                break;
            case WECHAT_LOGIN_REQUEST:
                wechatLogin();
                break;
            case QQ_LOGIN_REQUEST:
                qqLogin();
                break;
            case SINA_LOGIN_REQUEST:
                sinaLogin(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取手机验证码
     */
    private void requestAuthCode(Intent intent) {
        String phone = intent.getStringExtra(PHONE_NUM);
        // Neither outcome carries data, and the failure errorCode is dropped.
        Authorize.with(this).auth(1).requestCaptcha(phone, new CaptchaCallback() {
            @Override
            public void onSuccess() {
                setResult(RESULT_OK);
                LoginTransactionActivity.this.finish();
            }

            @Override
            public void onFailure(int errorCode) {
                setResult(RESULT_CANCELED);
                LoginTransactionActivity.this.finish();
            }
        });
    }

    /**
     * 手机号登录
     */
    private void phoneNumLogin(Intent intent) {
        String phone = intent.getStringExtra(PHONE_NUM);
        String code = intent.getStringExtra(AUTH_CODE);
        // Success or failure comes back through mCallback, which sets the result and finishes.
        Authorize.with(this).auth(1).phone(phone).captcha(code).callback(mCallback).go(true);
    }

    /**
     * 新浪微博登录
     */
    private void sinaLogin(Intent intent) {
        String requestUrl = getRedirectUrl(intent);
        Authorize.with(this).auth(3)
                .key(new ScenarioKey(weiboKey, null, requestUrl))
                .callback(mCallback).go(true);
    }

    private String getRedirectUrl(Intent intent){
        String channelId = intent.getStringExtra(CHANNEL_ID);
        // Only channel "2024" picks the mili redirect. "2005", null and every other channel get
        // the default URL.
        if("2005".equals(channelId)){
            return DEFAULT_WEIBO_REDIRECT_URL;
        }else if("2024".equals(channelId)){
            return MILI_WEIBO_REDIRECT_URL;
        }else{
            //默认回调地址
            return DEFAULT_WEIBO_REDIRECT_URL;
        }
    }

    /**
     * 微信登录
     */
    private void wechatLogin() {
        if(!TextUtils.isEmpty(wechatId) && !TextUtils.isEmpty(wechatKey)){
            // Registered before go so the code WeChat sends back is routed here. The handler is
            // kept in a field because onWechatLoginCallback needs it later.
            SohuNewsAssistant.setWechatLoginCallback(this);
            // The cast relies on the builder for auth(4) being a WechatLoginHandler.
            mWechatLoginHandler = (WechatLoginHandler) Authorize.with(this).auth(4)
                    .key(new ScenarioKey(wechatKey, wechatId, null))
                    .callback(mCallback);
            mWechatLoginHandler.go(true);
        }else{
            // If the id or key is missing, WeChat is never started and the caller gets
            // RESULT_CANCELED with ERROR_CODE 201.
            Intent intent = new Intent();
            intent.putExtra(ERROR_CODE, WECHAT_LOGIN_ERROR);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }


    /***
     * QQ登录
     */
    private void qqLogin() {
            // With no provider info this runs with the fallback id set in initData and an empty
            // key.
            Authorize.with(this).auth(2)
                    .key(new ScenarioKey(qqKey, qqId, null))
                    .callback(mCallback)
                    .go(true);


    }

    private LoginCallback mCallback = new LoginCallback() {
        @Override
        public void onSuccess(UserBaseInfo info) {
            Intent intent = new Intent();
            intent.putExtra(USER_INFO, info);
            setResult(RESULT_OK, intent);
            LoginTransactionActivity.this.finish();
        }

        @Override
        public void onFailure(int errorCode) {
            // For example, errorCode -5 gives resultCode -5, so the caller can tell that WeChat is
            // missing. Any other code, such as 3, becomes RESULT_CANCELED and the code itself is
            // lost.
            if(errorCode==WECHAT_NOT_INSTALL){
                setResult(WECHAT_NOT_INSTALL);
            }else{
                setResult(RESULT_CANCELED);
            }
            LoginTransactionActivity.this.finish();
        }
    };

    /**
     * 微信回调
     */
    @Override
    public void onWechatLoginCallback(String code) {

        // An empty, cancelled or denied code goes through mCallback.onFailure(0), which gives
        // RESULT_CANCELED and finishes. Only a real code is exchanged for a token.
        if(TextUtils.isEmpty(code) ||code.equals(WECHAT_CANCEL) || code.equals(WECHAT_DENIED)){
            mCallback.onFailure(0);
        }else{
            mWechatLoginHandler.getWeChatToken(code);
        }
        // Runs on both branches, so the handler is marked as answered whether the exchange starts
        // or not.
        mWechatLoginHandler.setResponse(true);
    }
}
