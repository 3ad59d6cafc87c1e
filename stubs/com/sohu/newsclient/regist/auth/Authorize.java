/*
 * Stand-in for the sign-in library. The sign-in service is not rebuilt here: a request signs in with
 * what it was given and answers with a UserBaseInfo made from it.
 */
package com.sohu.newsclient.regist.auth;

import android.app.Activity;
import android.text.TextUtils;

public class Authorize {

    public static final int AUTH_PHONE = 1;
    public static final int AUTH_QQ = 2;
    public static final int AUTH_SINA = 3;
    public static final int AUTH_WECHAT = 4;
    public static final int ERROR_MISSING_PARAM = -1;

    protected final Activity activity;
    protected int authType;
    protected String phone;
    protected String captcha;
    protected ScenarioKey key;
    protected LoginCallback callback;

    protected Authorize(Activity activity) {
        this.activity = activity;
    }

    public static Authorize with(Activity activity) {
        return new Authorize(activity);
    }

    public Authorize auth(int type) {
        Authorize request = type == AUTH_WECHAT ? new WechatLoginHandler(activity) : this;
        request.authType = type;
        return request;
    }

    public Authorize phone(String phone) {
        this.phone = phone;
        return this;
    }

    public Authorize captcha(String captcha) {
        this.captcha = captcha;
        return this;
    }

    public Authorize key(ScenarioKey key) {
        this.key = key;
        return this;
    }

    public Authorize callback(LoginCallback callback) {
        this.callback = callback;
        return this;
    }

    public void requestCaptcha(String phone, CaptchaCallback captchaCallback) {
        if (TextUtils.isEmpty(phone)) {
            captchaCallback.onFailure(ERROR_MISSING_PARAM);
        } else {
            captchaCallback.onSuccess();
        }
    }

    public void go(boolean showProgress) {
        if (authType == AUTH_PHONE) {
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(captcha)) {
                callback.onFailure(ERROR_MISSING_PARAM);
            } else {
                callback.onSuccess(new UserBaseInfo(authType, phone, null));
            }
        } else if (key == null || TextUtils.isEmpty(key.key)) {
            callback.onFailure(ERROR_MISSING_PARAM);
        } else {
            callback.onSuccess(new UserBaseInfo(authType, key.appId, key.redirectUrl));
        }
    }
}
