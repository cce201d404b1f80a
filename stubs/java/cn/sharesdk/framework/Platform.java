// Stand-in for ShareSDK: a share / sign-in platform; share reports complete, showUser reports the account in System property standin.platform.user, else a cancel.
/*
 * standin.platform.user = "uid,nickname,iconUrl" (e.g. "wx1001,小明,http://127.0.0.1:8089/img/a.png"): the account that
 * signs in on any platform. showUser puts it in getDb() (user id, a fresh token) and in the result map under the
 * platform's keys: QQ/QZone nickname, figureurl_qq_2; SinaWeibo screen_name, profile_image_url, description,
 * favourites_count, friends_count, verified; Wechat/WechatMoments nickname, headimgurl, openid, unionid (= uid),
 * province, city, country, language. Listeners are called on the main thread.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;
	private final String name;
	private final PlatformDb db;
	private PlatformActionListener listener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	protected Platform(Context context, String name) {
		this.name = name;
		this.db = new PlatformDb(context, name);
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return db.getToken() != null;
	}

	public void removeAccount() {
		db.clear();
	}

	public void share(ShareParams sp) {
		Log.i("ShareSDK", name + " share " + sp.params);
		report(ACTION_SHARE, new HashMap<String, Object>());
	}

	/** account null means the signed-in user. */
	public void showUser(String account) {
		String user = System.getProperty("standin.platform.user");
		if (user == null || user.trim().length() == 0) {
			report(ACTION_USER_INFOR, null);
			return;
		}
		String[] f = (user + ",,").split(",", -1);
		String uid = f[0].trim(), nick = f[1].trim(), icon = f[2].trim();
		db.save(uid, nick, icon, UUID.randomUUID().toString());
		HashMap<String, Object> res = new HashMap<String, Object>();
		if (name.startsWith("Wechat")) {
			res.put("nickname", nick);
			res.put("headimgurl", icon);
			res.put("openid", uid);
			res.put("unionid", uid);
			res.put("province", "");
			res.put("city", "");
			res.put("country", "");
			res.put("language", "zh_CN");
		} else if (name.equals("SinaWeibo")) {
			res.put("screen_name", nick);
			res.put("profile_image_url", icon);
			res.put("description", "");
			res.put("favourites_count", 0);
			res.put("friends_count", 0);
			res.put("verified", false);
		} else {
			res.put("nickname", nick);
			res.put("figureurl_qq_2", icon);
		}
		report(ACTION_USER_INFOR, res);
	}

	private void report(final int action, final HashMap<String, Object> res) {
		// read when the report runs, as the SDK calls back later: callers may set the listener after share()
		mainHandler.post(new Runnable() {
			public void run() {
				PlatformActionListener l = listener;
				if (l == null) {
					return;
				}
				if (res == null) {
					l.onCancel(Platform.this, action);
				} else {
					l.onComplete(Platform.this, action, res);
				}
			}
		});
	}

	public static class ShareParams {
		final HashMap<String, Object> params = new HashMap<String, Object>();

		public void setText(String text) {
			params.put("text", text);
		}

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			params.put("titleUrl", titleUrl);
		}

		public void setImageUrl(String imageUrl) {
			params.put("imageUrl", imageUrl);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setSite(String site) {
			params.put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			params.put("siteUrl", siteUrl);
		}

		public void setShareType(int shareType) {
			params.put("shareType", shareType);
		}
	}
}
