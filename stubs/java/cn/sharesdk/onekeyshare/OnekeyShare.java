// Stand-in for ShareSDK OnekeyShare (its real method names): show shares the set content to the chosen platform (Wechat when none) and toasts the outcome.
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

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSite(String site) {
		this.site = site;
	}

	/** Share without the edit page (this stand-in has none). */
	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	/** The caller passes a platform NAME. */
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setDialogMode() {
		dialogMode = true;
	}

	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	/** Shares at once; the outcome comes on the main thread as a toast. */
	public void show(final Context context) {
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
