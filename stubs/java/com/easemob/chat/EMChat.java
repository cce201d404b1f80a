// Stand-in for Easemob chat 2.x: SDK entry point, keeps the application context and the log switch.
package com.easemob.chat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.easemob.util.EMLog;

public class EMChat {
	private static final EMChat instance = new EMChat();
	private Context appContext;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		try {
			ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				EMChatConfig.getInstance().APPKEY = info.metaData.getString("EASEMOB_APPKEY");
			}
		} catch (Exception e) {
			EMLog.d("EMChat", "no app key: " + e);
		}
	}

	public void setDebugMode(boolean debug) {
		EMLog.debugMode = debug;
	}

	public Context getAppContext() {
		return appContext;
	}
}
