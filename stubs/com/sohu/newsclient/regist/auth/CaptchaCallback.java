/*
 * Stand-in for the sign-in library. The sign-in service is not rebuilt here: answers a captcha request.
 */
package com.sohu.newsclient.regist.auth;

public interface CaptchaCallback {

    void onSuccess();

    void onFailure(int errorCode);
}
