/*
 * Stand-in for the share library: a small replacement that hands the item on to Android's own
 * share sheet.
 */
package com.sohu.newsclientshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sohu.newsclientshare.models.ShareEntity;

public class ShareControler {

	private static ShareControler instance;

	public static synchronized ShareControler getInstance(Context context) {
		if (instance == null) {
			instance = new ShareControler();
		}
		return instance;
	}

	public void share(Activity activity, ShareEntity entity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, entity.title);
		intent.putExtra(Intent.EXTRA_TEXT, entity.content + " " + entity.contentUrl);
		activity.startActivity(Intent.createChooser(intent, entity.title));
	}
}
