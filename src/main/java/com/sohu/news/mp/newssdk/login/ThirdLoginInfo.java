/*
 * Immutable holder for the five third-party app keys a host returns from
 * IloginForNewsSDK.initLoginInfo. The constructor stores each argument as given, with no checks,
 * so a null key stays null. Each getter returns its field unchanged.
 */
package com.sohu.news.mp.newssdk.login;

/**
 * The host's WeChat, QQ and Weibo app keys.
 */
public class ThirdLoginInfo {

    /**
     * Final fields mean the keys cannot change once built; LoginTransactionActivityTest expects a
     * QQ sign-in to report qqId as the account.
     */
    private final String wechatId;
    private final String wechatKey;
    private final String qqId;
    private final String qqKey;
    private final String weiboKey;

    public ThirdLoginInfo(String wechatId, String wechatKey, String qqId, String qqKey, String weiboKey) {
        this.wechatId = wechatId;
        this.wechatKey = wechatKey;
        this.qqId = qqId;
        this.qqKey = qqKey;
        this.weiboKey = weiboKey;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getWechatKey() {
        return wechatKey;
    }

    public String getQqId() {
        return qqId;
    }

    public String getQqKey() {
        return qqKey;
    }

    public String getWeiboKey() {
        return weiboKey;
    }
}
