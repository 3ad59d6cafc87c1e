/*
 * Shares a news item for the SDK. When the share library's controller class can be loaded at
 * runtime, it copies the map values into a share entity and passes that entity to the controller.
 * Otherwise it falls back to the platform's plain-text send chooser. Both paths read the title and
 * link keys from the map.
 */
package com.sohu.news.mp.newssdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sohu.newsclientshare.ShareControler;
import com.sohu.newsclientshare.models.ShareEntity;

import java.util.Map;

public class DefaultShareForNewsSDK implements IShareForNewsSDK {

	@Override
	public void goToShare(Context context, Map<String, String> info) {//通过map方式传值
		String txt,title,content,url,iconUrl,p1,channelId;
		Intent intent = new Intent();
		// The class check runs on every call. The iconUrl, content, channelId and p1 keys are read
		// only on the library path.
		if(isClassExist()){
			title = info.get("title");
			url = info.get("link");
			iconUrl = info.get("iconUrl");
			content = info.get("content");
			channelId = info.get("channelId");
			p1 = info.get("p1");
			ShareControler shareControler = ShareControler.getInstance(context);
			ShareEntity entity = new ShareEntity();
			entity.title = title;
			entity.content = content;
			entity.imgUrl = iconUrl;
			entity.contentUrl = url;
			entity.channelId = channelId;
			entity.p1 = p1;
			shareControler.share((Activity)context, entity);
		}else{
			title = info.get("title");
			url = info.get("link");
			txt = "【"+ title +"】" + " "+ url;
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			intent.putExtra(Intent.EXTRA_TEXT, txt);
			intent.setType("text/plain");
			context.startActivity(Intent.createChooser(intent, "分享到"));
		}
	}

	private boolean isClassExist() {
		try {  
			// A ClassNotFoundException here means the controller class is not on the class path,
			// which selects the intent fallback.
			Class.forName("com.sohu.newsclientshare.ShareControler");  
            return true;  
        } catch (ClassNotFoundException e) {  
            return false;  
        } 
	}
	
}
