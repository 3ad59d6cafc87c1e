package com.sohu.news.mp.newssdk;

/**
 * The host's param receiver, registered with SohuNewsAssistant.onApplicationStartForParamReceive.
 */
public interface INewsSDKParam {
}
