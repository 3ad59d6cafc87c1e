/*
 * Stand-in for the sign-in library. The sign-in service is not rebuilt here: WeChat's answer comes back
 * through getWeChatToken, and the code it carries stands for the user.
 */
package com.sohu.newsclient.regist.auth;

import android.app.Activity;
import android.content.pm.PackageManager;

public class WechatLoginHandler extends Authorize {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final int ERROR_WECHAT_NOT_INSTALLED = -5;

    private boolean response;

    WechatLoginHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void go(boolean showProgress) {
        try {
            activity.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            callback.onFailure(ERROR_WECHAT_NOT_INSTALLED);
        }
    }

    public void getWeChatToken(String code) {
        callback.onSuccess(new UserBaseInfo(authType, code, null));
    }

    public void setResponse(boolean response) {
        this.response = response;
    }
}
