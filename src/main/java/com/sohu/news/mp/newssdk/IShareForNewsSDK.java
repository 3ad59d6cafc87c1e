package com.sohu.news.mp.newssdk;

import android.content.Context;

import java.util.Map;

/**
 * Shares a news item; the host may register its own, else DefaultShareForNewsSDK is used.
 */
public interface IShareForNewsSDK {

	void goToShare(Context context, Map<String, String> info);
}
