/*
 * Starts a third-party login: it initialises ShareSDK, removes any stored authorisation, and shows
 * the wait dialog. It then attaches a PlatformLoginListener and requests the user's profile, and
 * the outcome reaches the caller through the handler.
 */
package com.jaldatec.xiucai.utils;

import android.content.Context;
import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.jaldatec.xiucai.R;

public class ShareLoginHelper {

	public static void loginWithPlatform(Context context, String platformName, Handler handler, String source){
		ShareSDK.initSDK(context);
		Platform platForm = ShareSDK.getPlatform(context, platformName);
		// Clearing a still-valid account means the profile request goes through authorisation
		// again rather than reusing the stored login.
		if(platForm.isValid()){
			platForm.removeAccount();
		}
		ProgressDialogHelper.showProgressDialog(context, "亲，请稍等...", R.drawable.headface);
		// The listener is attached before showUser so that its result has a receiver.
		platForm.setPlatformActionListener(new PlatformLoginListener(handler, platformName, context, source));
		//获取用户资料
		platForm.showUser(null);
	}
}
