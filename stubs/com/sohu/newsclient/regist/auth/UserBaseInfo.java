/*
 * Stand-in for the sign-in library. The sign-in service is not rebuilt here: the signed-in user, made from
 * the auth type and what the sign-in was given (the phone, the app id or WeChat's code, and the
 * redirect URL).
 */
package com.sohu.newsclient.regist.auth;

import java.io.Serializable;

public class UserBaseInfo implements Serializable {

    public final int authType;
    public final String account;
    public final String redirectUrl;

    public UserBaseInfo(int authType, String account, String redirectUrl) {
        this.authType = authType;
        this.account = account;
        this.redirectUrl = redirectUrl;
    }
}
