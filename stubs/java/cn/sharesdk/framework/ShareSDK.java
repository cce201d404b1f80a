// Stand-in for ShareSDK: keeps the app context and one Platform object per platform name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
	private static Context appContext;
	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

	public static synchronized void initSDK(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/** The platform of that NAME, or null for a name this stand-in does not know. */
	public static synchronized Platform getPlatform(Context context, String name) {
		Platform p = platforms.get(name);
		if (p == null) {
			Context c = appContext != null ? appContext : context;
			if (Wechat.NAME.equals(name)) {
				p = new Wechat(c);
			} else if (WechatMoments.NAME.equals(name)) {
				p = new WechatMoments(c);
			} else if (QQ.NAME.equals(name)) {
				p = new QQ(c);
			} else if (QZone.NAME.equals(name)) {
				p = new QZone(c);
			} else if (SinaWeibo.NAME.equals(name)) {
				p = new SinaWeibo(c);
			} else {
				return null;
			}
			platforms.put(name, p);
		}
		return p;
	}
}
