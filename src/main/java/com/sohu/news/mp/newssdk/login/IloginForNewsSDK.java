package com.sohu.news.mp.newssdk.login;

/**
 * The host's sign-in keys, read by LoginTransactionActivity.
 */
public interface IloginForNewsSDK {

    ThirdLoginInfo initLoginInfo();
}
