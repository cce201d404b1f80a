// Stand-in for ShareSDK OnekeyShare (names kept obfuscated as the app calls them): shares the set content to the chosen platform (Wechat when none) and toasts the outcome.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class OnekeyShare {
	private String title, titleUrl, text, imageUrl, url, site, platform;
	private boolean silent, dialogMode, ssoDisabled;

	/** setTitle */
	public void a(String title) {
		this.title = title;
	}

	/** setTitleUrl */
	public void b(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	/** setText */
	public void c(String text) {
		this.text = text;
	}

	/** setImageUrl */
	public void d(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** setUrl */
	public void e(String url) {
		this.url = url;
	}

	/** setSite */
	public void f(String site) {
		this.site = site;
	}

	/** setSilent: share without the edit page (this stand-in has none) */
	public void a(boolean silent) {
		this.silent = silent;
	}

	/** setPlatform: the caller passes a platform NAME */
	public void g(String platform) {
		this.platform = platform;
	}

	/** setDialogMode */
	public void a() {
		dialogMode = true;
	}

	/** disableSSOWhenAuthorize */
	public void b() {
		ssoDisabled = true;
	}

	/** show: shares at once; the outcome comes on the main thread as a toast. */
	public void a(final Context context) {
		Platform p = ShareSDK.getPlatform(context, platform != null ? platform : Wechat.NAME);
		if (p == null) {
			Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(title);
		sp.setTitleUrl(titleUrl);
		sp.setText(text);
		sp.setImageUrl(imageUrl);
		sp.setUrl(url);
		sp.setSiteUrl(url);
		sp.setSite(site);
		p.setPlatformActionListener(new PlatformActionListener() {
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			}

			public void onError(Platform platform, int action, Throwable t) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}

			public void onCancel(Platform platform, int action) {
				Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
			}
		});
		p.share(sp);
	}
}
