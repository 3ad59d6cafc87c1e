/*
 * Stand-in for the sign-in library. The sign-in service is not rebuilt here: the app key, app id and
 * redirect URL of a third-party sign-in.
 */
package com.sohu.newsclient.regist.auth;

public class ScenarioKey {

    public final String key;
    public final String appId;
    public final String redirectUrl;

    public ScenarioKey(String key, String appId, String redirectUrl) {
        this.key = key;
        this.appId = appId;
        this.redirectUrl = redirectUrl;
    }
}
