/*
 * Handles the outcome of a third-party user-info request that ShareLoginHelper starts. On a
 * completed user-info action it reads the user id, and for most platforms the token, from the
 * platform's PlatformDb. It bundles them and passes them with the raw result to
 * LoginParams.postThirdPartyLogin. Errors and other completed actions send message 5 to the
 * handler, and cancellation sends 4.
 */
package com.jaldatec.xiucai.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

final class PlatformLoginListener implements PlatformActionListener {
	final Handler handler;
	final String platformName;
	final Context context;
	final String source; 
	
	PlatformLoginListener(Handler handler, String platformName, Context context, String source) {
		this.handler = handler;
		this.platformName = platformName;
		this.context = context;
		this.source = source;
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		handler.sendEmptyMessage(5);
	}

	@Override
	public void onComplete(Platform platform, int action,
				HashMap<String, Object> result) {
			Log.i("info", result.toString());
			Bundle postData = new Bundle();
			if (action == Platform.ACTION_USER_INFOR) {
				PlatformDb platformDb = platform.getDb();
				// When platformName is Wechat.NAME no access_token is added; every other platform
				// puts its stored token in the bundle.
				if(Wechat.NAME.equals(platformName)){			
				}else{
					postData.putString("access_token", platformDb.getToken());
				}
				postData.putString("openid", platformDb.getUserId());
				// The same user id is sent under both "openid" and "uid".
				postData.putString("uid", platformDb.getUserId());
				LoginParams.postThirdPartyLogin(context, result, handler,  platformName, source, postData);
			} else {
				// A completed action other than user info is reported the same way as an error.
				handler.sendEmptyMessage(5);
			}
	}

	@Override
	public void onCancel(Platform platform, int action) {
		handler.sendEmptyMessage(4);
	}

}
