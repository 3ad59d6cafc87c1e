package com.sohu.news.mp.newssdk.login;

/**
 * Receives the code that WeChat hands back through SohuNewsAssistant.onWechatLogin.
 */
public interface WechatLoginCallback {

    void onWechatLoginCallback(String code);
}
