// Stand-in for ShareSDK: the signed-in platform account (user id, name, icon, token), kept in SharedPreferences.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
	private final SharedPreferences prefs;

	PlatformDb(Context context, String platformName) {
		prefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
	}

	/**
	 * Unlike ShareSDK's PlatformDb, this stub has no getUserName or getUserIcon.
	 */
	void save(String userId, String userName, String userIcon, String token) {
		prefs.edit().putString("userId", userId).putString("userName", userName).putString("userIcon", userIcon)
				.putString("token", token).apply();
	}

	void clear() {
		prefs.edit().clear().apply();
	}

	public String getToken() {
		return prefs.getString("token", null);
	}

	public String getUserId() {
		return prefs.getString("userId", null);
	}
}
