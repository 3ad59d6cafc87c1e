package com.sohu.news.mp.newssdk;

/**
 * The host's news receiver, registered with SohuNewsAssistant.onApplicationStartForNewsReceive.
 */
public interface INewsObject {
}
