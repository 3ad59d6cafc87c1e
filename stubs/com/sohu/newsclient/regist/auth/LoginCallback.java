/*
 * Stand-in for the sign-in library. The sign-in service is not rebuilt here: answers a sign-in.
 */
package com.sohu.newsclient.regist.auth;

public interface LoginCallback {

    void onSuccess(UserBaseInfo info);

    void onFailure(int errorCode);
}
