/*
 * Shows a bottom share popup and sends one piece of content to WeChat, WeChat Moments, QQ, QZone
 * or Sina Weibo through ShareSDK. A constructor fixes what is shared: a ShareModel for share types
 * 1 to 4, or a percent string for types 5 to 7. A tapped button sets totype, builds
 * platform-specific ShareParams from shareType and the model, starts the share and closes the
 * popup. The SDK's result callbacks post a code through UIHandler to handleMessage, which shows a
 * toast and, after a successful share of types 1 to 4, calls the share-award API.
 */
package com.jaldatec.xiucai.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.ShareModel;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.HashMap;

/**
 * The popup plays three roles: click listener for its own buttons, PlatformActionListener for the
 * SDK share result, and Handler.Callback that receives that result back from UIHandler.
 */
public class SharePop extends PopupWindow implements Handler.Callback,
		View.OnClickListener, PlatformActionListener {
	/**
	 * Share source for types 1 to 4; the percent constructor leaves it null, so those types must
	 * not be used with that constructor.
	 */
	private ShareModel model;
	/**
	 * Selects the content template; the builders' own comments name the values: 1 mood post, 2
	 * goods post, 3 reward task, 4 event, 5 sign-in, 6 tipping rank, 7 earnings rank. Any other
	 * value leaves the ShareParams mostly unset.
	 */
	private int shareType;
	Context context;
	/**
	 * Only the third constructor sets this; types 5 to 7 put it into text and derive URL numbers
	 * from it through getMoney or getNum.
	 */
	private String percent;
	private static final String SLOGAN = "秀才：发现每一个人";
	/**
	 * Fallback image when the model has no image URL, and the fixed image for types 5 to 7.
	 */
	private static final String LOGO_URL = "http://main.demoshare.example/images/logo.png";
	/**
	 * Suffix appended to Weibo texts and to the tipping and earnings texts on the other platforms.
	 */
	private static final String URL_SLOGAN = "http://sharesite.example（分享自@示例应用 秀才：发现每一个人）";
	/**
	 * Read from the application once per construction; the percent constructor never sets it, so
	 * it stays null there.
	 */
	private String currentUserId;
	private boolean isCurrentUser;
	/**
	 * Stays 0 unless the four-argument constructor is used, and then a goods share gets an empty
	 * product name and empty link prefix.
	 */
	private int goods_type;
	/**
	 * Set by onClick just before the share call and sent as the totype parameter of the award
	 * request; remains "0" until a platform button is tapped.
	 */
	private String totype = "0";

	// 分享奖励接口的返回结果不做处理
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String json = (String) msg.obj;
		}
	};

	/**
	 * Compares the model's target user id with the logged-in uuid; getTouuid must not return null,
	 * or equals throws a NullPointerException before the window is built.
	 */
	public SharePop(Context context, ShareModel model, int shareType) {
		ShareSDK.initSDK(context);
		this.context = context;
		this.model = model;
		this.shareType = shareType;
		currentUserId = RrpApplication.getInstance().getUuid();
		isCurrentUser = model.getTouuid().equals(currentUserId);
		initShareWindow();
	}

	/**
	 * Same setup as the first constructor, plus goods_type, which picks the product name and link
	 * prefix for share type 2.
	 */
	public SharePop(Context context, ShareModel model, int shareType,
			int goods_type) {
		ShareSDK.initSDK(context);
		this.context = context;
		this.model = model;
		this.shareType = shareType;
		currentUserId = RrpApplication.getInstance().getUuid();
		isCurrentUser = model.getTouuid().equals(currentUserId);
		this.goods_type = goods_type;
		initShareWindow();
		Log.e("sharetype,分享类型", shareType + "~");
		Log.e("goods_type，商品类型", goods_type + "~");
	}

	/**
	 * Used for the sign-in and ranking shares; model, currentUserId and isCurrentUser keep their
	 * defaults, which is why those cases read the uuid straight from the application.
	 */
	public SharePop(Context context, String percent, int shareType) {
		ShareSDK.initSDK(context);
		this.context = context;
		this.percent = percent;
		this.shareType = shareType;
		initShareWindow();
	}

	/**
	 * 初始化popupwindow
	 */
	private void initShareWindow() {
		// Inflated without a parent because the view becomes the popup's content view below.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_share, null);

		// 获取控件
		contentView.findViewById(R.id.tv_share_weixin)
				.setOnClickListener(this);
		contentView.findViewById(R.id.tv_share_friendcircle)
				.setOnClickListener(this);
		contentView.findViewById(R.id.tv_share_qzone)
				.setOnClickListener(this);
		contentView.findViewById(R.id.tv_share_qq)
				.setOnClickListener(this);
		contentView.findViewById(R.id.tv_share_weibo)
				.setOnClickListener(this);
		// Tapping the backdrop area closes the popup without sharing, and also finishes the host
		// when it is the activity checked below.
		contentView.findViewById(R.id.share_pop_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						// The check is by simple class name only; when it matches, context must be
						// an Activity or the cast throws ClassCastException.
						if (context.getClass().getSimpleName()
								.equals("TargetActivity"))
							((Activity) context).finish();
					}
				});

		// 设置SharePopupWindow的View
		this.setContentView(contentView);
		// 设置SharePopupWindow的width
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置SharePopupWindow的height
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 点击back键可以退出
		this.setFocusable(true);
		// 设置出入动画
		this.setAnimationStyle(R.style.slide_from_bottom_activity);
		// 设置SharePopupWindow的背景
		this.setBackgroundDrawable(new ColorDrawable());
	}

	/**
	 * Each platform case records totype and starts the share synchronously; the popup then closes
	 * whether or not the share later succeeds. QQ and QZone both send totype "3".
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_share_friendcircle:
			// 朋友圈
			totype = "1";
			pengyouquan();
			break;
		case R.id.tv_share_weibo:
			// 微博
			totype = "2";
			weibo();
			break;
		case R.id.tv_share_qq:
			// QQ
			totype = "3";
			qq();
			break;
		case R.id.tv_share_qzone:
			// QQ空间
			totype = "3";
			qzone();
			break;
		case R.id.tv_share_weixin:
			// 微信
			totype = "5";
			weixin();
			break;
		}
		// Runs for any view routed here, including ids not in the switch, which then close the
		// popup without sharing.
		dismiss();
		if (context.getClass().getSimpleName().equals("TargetActivity"))
			((Activity) context).finish();
	}

	/** 微博 */
	private void weibo() {
		// Gets the Weibo platform, fills new ShareParams from getWeiboSP, starts the share and
		// registers this object for the result callbacks.
		Platform platform = ShareSDK.getPlatform(context, SinaWeibo.NAME);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp = getWeiboSP(sp);
		platform.share(sp);
		platform.setPlatformActionListener(this);
	}

	/** 获取微博的分享参数 */
	private Platform.ShareParams getWeiboSP(Platform.ShareParams sp) {
		// Weibo gets only text and an image URL, with no title or link field; the link sits inside
		// URL_SLOGAN in the text.
		switch (shareType) {
		case 1:
			// 心情文章
			sp.setText("@" + model.getUsername() + ":" + model.getContent()
					+ " " + URL_SLOGAN);
			sp.setImageUrl(model.getImgurl());
			break;
		case 2:
			// 商品文章
			String productName = "";
			// Maps goods_type 1 to 4 to a product name; the last case has no break but is also the
			// last, so nothing falls through.
			switch (goods_type) {
			case 1:
				// T恤
				productName = "T恤";
				break;
			case 2:
				// 马克杯
				productName = "马克杯";
				break;
			case 3:
				// 手机壳
				productName = "手机壳";
				break;
			case 4:
				// 相框
				productName = "相框";
			}
			// For example, with a model user "Li" and title "Cat", another viewer sends "@Li
			// 设计的T恤很漂亮：Cat" followed by the slogan.
			if (isCurrentUser) {
				sp.setText("我设计的" + productName + "：" + model.getTitle() + " "
						+ URL_SLOGAN);
			} else {
				sp.setText("@" + model.getUsername() + " 设计的" + productName
						+ "很漂亮：" + model.getTitle() + " " + URL_SLOGAN);
			}
			sp.setImageUrl(model.getImgurl());
			break;
		case 3:
			// 悬赏任务
			if (isCurrentUser) {
				sp.setText("我在秀才APP发起" + model.getPrice() + "元悬赏："
						+ model.getTitle() + " 快来帮忙，必有重赏！ " + URL_SLOGAN);
			} else {
				sp.setText("@" + model.getUsername() + " 在秀才APP发起"
						+ model.getPrice() + "元悬赏：" + model.getTitle()
						+ " 快来帮忙，必有重赏！ " + URL_SLOGAN);
			}
			sp.setImageUrl(model.getImgurl());
			break;
		case 4:
			// 活动
			sp.setText("@" + model.getUsername() + ":" + model.getTitle() + " "
					+ URL_SLOGAN);
			sp.setImageUrl(model.getImgurl());
			break;
		case 5:
			// 签到
			sp.setText("我在秀才APP收到了" + percent + "分红包。 " + URL_SLOGAN);
			// Types 5 to 7 have no model, so they use the fixed logo instead of a model image.
			sp.setImageUrl(LOGO_URL);
			break;
		case 6:
			// 打赏
			sp.setText("我在秀才打赏榜中超越" + percent + "的秀才,快来看看你有多壕! "
					+ URL_SLOGAN);
			sp.setImageUrl(LOGO_URL);
			break;
		case 7:
			// 吸金
			sp.setText("我在秀才吸金榜中超越" + percent + "的秀才,快来试试你的吸金力! "
					+ URL_SLOGAN);
			sp.setImageUrl(LOGO_URL);
			break;
		}
		return sp;
	}

	/** qq */
	private void qq() {
		// Same flow as weibo, with the QQ platform and the parameters from getQQSP.
		Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp = getQQSP(sp);
		qq.share(sp);
		qq.setPlatformActionListener(this);
	}

	/** 获取qq的分享参数 */
	private Platform.ShareParams getQQSP(Platform.ShareParams sp) {
		// QQ gets title, text, a title link and an image; the link pattern is base path, content
		// id, current user id, then a trailing flag.
		switch (shareType) {
		case 1:
			// 心情文章
			if (CommonUtils.isNotEmpty(model.getContent())) {
				sp.setTitle(model.getContent());
			} else {
				sp.setTitle("分享" + model.getUsername() + "的秀才");
			}
			sp.setText("秀才：发现每一个人");
			// With feed id "123" and user id "u1" the link ends in /note/123/u1/0. currentUserId
			// here comes from the model constructors.
			sp.setTitleUrl("http://www.sharesite.example/Share/note/"
					+ model.getFeedid() + "/" + currentUserId + "/0");
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			break;
		case 2:
			// 商品文章
			String productName = "";
			String url = "";
			// The prefix ends in "?id=", and the feed id, user id and "/0" are appended to it;
			// with goods_type outside 1 to 4, the link is just "123/u1/0".
			switch (goods_type) {
			case 1:
				// T恤
				productName = "T恤";
				url = "https://backend.demoshare.example/index.php?id=";
				break;
			case 2:
				// 马克杯
				productName = "马克杯";
				url = "http://backend.demoshare.example/mug.php?id=";
				break;
			case 3:
				// 手机壳
				productName = "手机壳";
				url = "http://backend.demoshare.example/phone.php?id=";
				break;
			case 4:
				// 相框
				productName = "相框";
				url = "http://backend.demoshare.example/photoframe.php?id=";
			}
			if (isCurrentUser) {
				sp.setTitle("我设计的" + productName + ":" + model.getTitle());
				sp.setText(model.getContent() + " （秀才：发现每一个人）");
			} else {
				sp.setTitle("推荐" + productName + "：" + model.getTitle());
				sp.setText(model.getContent() + " （秀才：发现每一个人）");
			}
			sp.setTitleUrl(url + model.getFeedid() + "/" + currentUserId
					+ "/0");
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			break;
		case 3:
			// 悬赏任务
			if (isCurrentUser) {
				sp.setTitle("我在秀才APP发起" + model.getPrice() + "元悬赏");
				sp.setText(model.getTitle() + ":" + model.getContent()
						+ " 秀才：发现每一个人");
			} else {
				sp.setTitle(model.getUsername() + "在秀才APP发起"
						+ model.getPrice() + "元悬赏");
				sp.setText(model.getTitle() + ":" + model.getContent()
						+ " 秀才：发现每一个人");
			}
			sp.setTitleUrl("http://www.sharesite.example/Share/task/"
					+ model.getFeedid() + "/" + currentUserId + "/0");
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			break;
		case 4:
			// 活动
			sp.setTitle(model.getTitle());
			sp.setText(model.getContent() + " 秀才：发现每一个人");
			// The suffix starts with "&", so the link is well formed only when the event's jumpurl
			// already carries a query string.
			sp.setTitleUrl(model.getJumpurl() + "&share=1&feedid="
					+ model.getFeedid());
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			break;
		case 5:
			// 签到
			sp.setTitle("我在秀才APP收到了" + percent + "分红包。 ");
			sp.setText("秀才：发现每一个人 天天有红包！");
			// Sign-in links use getMoney and end in "/1", while the ranking links use getNum and
			// end in "/0".
			sp.setTitleUrl("http://www.sharesite.example/Share/signin/" + getMoney()
					+ "/" + RrpApplication.getInstance().getUuid() + "/1");
			sp.setImageUrl(LOGO_URL);
			break;
		case 6:
			// 打赏
			sp.setTitle("我在秀才打赏榜中超越" + percent + "的秀才,快来看看你有多壕!");
			sp.setText("我在秀才打赏榜中超越" + percent + "的秀才,快来看看你有多壕! "
					+ URL_SLOGAN);
			// getNum throws if percent is empty or its part before the last character is not a
			// number, so the share is never started.
			sp.setTitleUrl("http://www.sharesite.example/Share/tyrant/" + getNum()
					+ "/" + RrpApplication.getInstance().getUuid() + "/0");
			sp.setImageUrl(LOGO_URL);
			break;
		case 7:
			// 吸金
			sp.setTitle("我在秀才吸金榜中超越" + percent + "的秀才,快来试试你的吸金力!");
			sp.setText("我在秀才吸金榜中超越" + percent + "的秀才,快来试试你的吸金力! "
					+ URL_SLOGAN);
			sp.setTitleUrl("http://www.sharesite.example/Share/suckgold/" + getNum()
					+ "/" + RrpApplication.getInstance().getUuid() + "/0");
			sp.setImageUrl(LOGO_URL);
			break;
		}
		return sp;
	}

	/** qq空间 */
	private void qzone() {
		// Same flow as weibo, with the QZone platform and parameters from getQzoneSP.
		Platform qzone = ShareSDK.getPlatform(context, QZone.NAME);
		qzone.setPlatformActionListener(this);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp = getQzoneSP(sp);
		qzone.share(sp);
	}

	/** 获取qq空间的分享参数 */
	private Platform.ShareParams getQzoneSP(Platform.ShareParams sp) {
		// Mirrors getQQSP case by case, and also sets siteUrl equal to titleUrl and the site name
		// from the slogan string resource.
		switch (shareType) {
		case 1:
			// 心情文章
			if (CommonUtils.isNotEmpty(model.getContent())) {
				sp.setTitle(model.getContent());
			} else {
				sp.setTitle("分享" + model.getUsername() + "的秀才");
			}
			sp.setText("秀才：发现每一个人");
			sp.setTitleUrl("http://www.sharesite.example/Share/note/"
					+ model.getFeedid() + "/" + currentUserId + "/0");
			sp.setSiteUrl("http://www.sharesite.example/Share/note/"
					+ model.getFeedid() + "/" + currentUserId + "/0");
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			sp.setSite(context.getString(R.string.slogan));
			break;
		case 2:
			// 商品文章
			String productName = "";
			String url = "";
			switch (goods_type) {
			case 1:
				// T恤
				productName = "T恤";
				url = "https://backend.demoshare.example/index.php?id=";
				break;
			case 2:
				// 马克杯
				productName = "马克杯";
				url = "http://backend.demoshare.example/mug.php?id=";
				break;
			case 3:
				// 手机壳
				productName = "手机壳";
				url = "http://backend.demoshare.example/phone.php?id=";
				break;
			case 4:
				// 相框
				productName = "相框";
				url = "http://backend.demoshare.example/photoframe.php?id=";
			}
			if (isCurrentUser) {
				sp.setTitle("我设计的" + productName + ":" + model.getTitle());
				sp.setText(model.getContent() + " （秀才：发现每一个人）");
			} else {
				sp.setTitle("推荐" + productName + "：" + model.getTitle());
				sp.setText(model.getContent() + " （秀才：发现每一个人）");
			}
			sp.setTitleUrl(url + model.getFeedid() + "/" + currentUserId
					+ "/0");
			sp.setSiteUrl(url + model.getFeedid() + "/" + currentUserId
					+ "/0");
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			sp.setSite(context.getString(R.string.slogan));
			break;
		case 3:
			// 悬赏任务
			if (isCurrentUser) {
				sp.setTitle("我在秀才APP发起" + model.getPrice() + "元悬赏");
				sp.setText(model.getTitle() + ":" + model.getContent()
						+ " 秀才：发现每一个人");
			} else {
				sp.setTitle(model.getUsername() + "在秀才APP发起"
						+ model.getPrice() + "元悬赏");
				sp.setText(model.getTitle() + ":" + model.getContent()
						+ " 秀才：发现每一个人");
			}
			sp.setTitleUrl("http://www.sharesite.example/Share/task/"
					+ model.getFeedid() + "/" + currentUserId + "/0");
			sp.setSiteUrl("http://www.sharesite.example/Share/task/"
					+ model.getFeedid() + "/" + currentUserId + "/0");
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			sp.setSite(context.getString(R.string.slogan));
			break;
		case 4:
			// 活动
			sp.setTitle(model.getTitle());
			sp.setText(model.getContent() + " 秀才：发现每一个人");
			sp.setTitleUrl(model.getJumpurl() + "&share=1&feedid="
					+ model.getFeedid());
			sp.setSiteUrl(model.getJumpurl() + "&share=1&feedid="
					+ model.getFeedid());
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			sp.setSite(context.getString(R.string.slogan));
			break;
		case 5:
			// 签到
			sp.setTitle("我在秀才APP收到了" + percent + "分红包。 ");
			sp.setText("秀才：发现每一个人 天天有红包！");
			sp.setTitleUrl("http://www.sharesite.example/Share/signin/" + getMoney()
					+ "/" + RrpApplication.getInstance().getUuid() + "/1");
			sp.setSiteUrl("http://www.sharesite.example/Share/signin/" + getMoney()
					+ "/" + RrpApplication.getInstance().getUuid() + "/1");
			sp.setImageUrl(LOGO_URL);
			sp.setSite(context.getString(R.string.slogan));
			break;
		case 6:
			// 打赏
			sp.setTitle("我在秀才打赏榜中超越" + percent + "的秀才,快来看看你有多壕!");
			sp.setText("我在秀才打赏榜中超越" + percent + "的秀才,快来看看你有多壕! "
					+ URL_SLOGAN);
			sp.setTitleUrl("http://www.sharesite.example/Share/tyrant/" + getNum()
					+ "/" + RrpApplication.getInstance().getUuid() + "/0");
			sp.setSiteUrl("http://www.sharesite.example/Share/tyrant/" + getNum()
					+ "/" + RrpApplication.getInstance().getUuid() + "/0");
			sp.setImageUrl(LOGO_URL);
			sp.setSite(context.getString(R.string.slogan));
			break;
		case 7:
			// 吸金
			sp.setTitle("我在秀才吸金榜中超越" + percent + "的秀才,快来试试你的吸金力!");
			sp.setText("我在秀才吸金榜中超越" + percent + "的秀才,快来试试你的吸金力! "
					+ URL_SLOGAN);
			sp.setTitleUrl("http://www.sharesite.example/Share/suckgold/" + getNum()
					+ "/" + RrpApplication.getInstance().getUuid() + "/0");
			sp.setSiteUrl("http://www.sharesite.example/Share/suckgold/" + getNum()
					+ "/" + RrpApplication.getInstance().getUuid() + "/0");
			sp.setImageUrl(LOGO_URL);
			sp.setSite(context.getString(R.string.slogan));
			break;
		}
		return sp;
	}

	/** 微信 */
	private void weixin() {
		// Same flow as weibo, with the WeChat friends platform and parameters from getWeixinSP.
		Platform wechat = ShareSDK.getPlatform(context, Wechat.NAME);
		wechat.setPlatformActionListener(this);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp = getWeixinSP(sp);
		wechat.share(sp);
	}

	/** 获取微信的分享参数 */
	private Platform.ShareParams getWeixinSP(Platform.ShareParams sp) {
		// Webpage share type: WeChat takes the link through setUrl, where QQ and QZone use
		// setTitleUrl.
		sp.setShareType(Platform.SHARE_WEBPAGE);
		switch (shareType) {
		case 1:
			// 心情文章
			if (CommonUtils.isNotEmpty(model.getContent())) {
				sp.setTitle(model.getContent());
			} else {
				sp.setTitle("分享" + model.getUsername() + "的秀才");
			}
			sp.setText("秀才：发现每一个人");
			sp.setUrl("http://www.sharesite.example/Share/note/" + model.getFeedid()
					+ "/" + currentUserId + "/0");
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			break;
		case 2:
			// 商品文章
			String productName = "";
			String url = "";
			switch (goods_type) {
			case 1:
				// T恤
				productName = "T恤";
				url = "https://backend.demoshare.example/index.php?id=";
				break;
			case 2:
				// 马克杯
				productName = "马克杯";
				url = "http://backend.demoshare.example/mug.php?id=";
				break;
			case 3:
				// 手机壳
				productName = "手机壳";
				url = "http://backend.demoshare.example/phone.php?id=";
				break;
			case 4:
				// 相框
				productName = "相框";
				url = "http://backend.demoshare.example/photoframe.php?id=";
			}
			if (isCurrentUser) {
				sp.setTitle("我设计的" + productName + ":" + model.getTitle());
				sp.setText(model.getContent() + " （秀才：发现每一个人）");
			} else {
				sp.setTitle("推荐" + productName + "：" + model.getTitle());
				sp.setText(model.getContent() + " （秀才：发现每一个人）");
			}
			sp.setUrl(url + model.getFeedid() + "/" + currentUserId + "/0");
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			break;
		case 3:
			// 悬赏任务
			if (isCurrentUser) {
				sp.setTitle("我在秀才APP发起" + model.getPrice() + "元悬赏");
				sp.setText(model.getTitle() + ":" + model.getContent()
						+ " 秀才：发现每一个人");
			} else {
				sp.setTitle(model.getUsername() + "在秀才APP发起"
						+ model.getPrice() + "元悬赏");
				sp.setText(model.getTitle() + ":" + model.getContent()
						+ " 秀才：发现每一个人");
			}
			sp.setUrl("http://www.sharesite.example/Share/task/" + model.getFeedid()
					+ "/" + currentUserId + "/0");
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			break;
		case 4:
			// 活动
			sp.setTitle(model.getTitle());
			sp.setText(model.getContent() + " 秀才：发现每一个人");
			sp.setUrl(model.getJumpurl() + "&share=1&feedid=" + model.getFeedid());
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			break;
		case 5:
			// 签到
			sp.setTitle("我在秀才APP收到了" + percent + "分红包。 ");
			sp.setText("秀才：发现每一个人 天天有红包！");
			sp.setUrl("http://www.sharesite.example/Share/signin/" + getMoney() + "/"
					+ RrpApplication.getInstance().getUuid() + "/1");
			sp.setImageUrl(LOGO_URL);
			break;
		case 6:
			// 打赏
			sp.setTitle("我在秀才打赏榜中超越" + percent + "的秀才,快来看看你有多壕!");
			sp.setText("我在秀才打赏榜中超越" + percent + "的秀才,快来看看你有多壕! "
					+ URL_SLOGAN);
			sp.setUrl("http://www.sharesite.example/Share/tyrant/" + getNum() + "/"
					+ RrpApplication.getInstance().getUuid() + "/0");
			sp.setImageUrl(LOGO_URL);
			break;
		case 7:
			// 吸金
			sp.setTitle("我在秀才吸金榜中超越" + percent + "的秀才,快来试试你的吸金力!");
			sp.setText("我在秀才吸金榜中超越" + percent + "的秀才,快来试试你的吸金力! "
					+ URL_SLOGAN);
			sp.setUrl("http://www.sharesite.example/Share/suckgold/" + getNum() + "/"
					+ RrpApplication.getInstance().getUuid() + "/0");
			sp.setImageUrl(LOGO_URL);
			break;
		}
		return sp;
	}

	/** 朋友圈 */
	private void pengyouquan() {
		// Same flow as weibo, with the WeChat Moments platform and parameters from
		// getPengyouquanSP.
		Platform wechatMoments = ShareSDK.getPlatform(context,
				WechatMoments.NAME);
		wechatMoments.setPlatformActionListener(this);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp = getPengyouquanSP(sp);
		wechatMoments.share(sp);
	}

	/** 获取朋友圈的分享参数 */
	private Platform.ShareParams getPengyouquanSP(Platform.ShareParams sp) {
		// Each case sets title and text to the same string; an empty mood post falls back to the
		// slogan rather than to the user name.
		sp.setShareType(Platform.SHARE_WEBPAGE);
		switch (shareType) {
		case 1:
			// 心情文章
			if (CommonUtils.isNotEmpty(model.getContent())) {
				sp.setTitle(model.getContent());
				sp.setText(model.getContent());
			} else {
				sp.setTitle("秀才：发现每一个人");
				sp.setText("秀才：发现每一个人");
			}
			sp.setUrl("http://www.sharesite.example/Share/note/" + model.getFeedid()
					+ "/" + currentUserId + "/0");
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			break;
		case 2:
			// 商品文章
			String productName = "";
			String url = "";
			switch (goods_type) {
			case 1:
				// T恤
				productName = "T恤";
				url = "https://backend.demoshare.example/index.php?id=";
				break;
			case 2:
				// 马克杯
				productName = "马克杯";
				url = "http://backend.demoshare.example/mug.php?id=";
				break;
			case 3:
				// 手机壳
				productName = "手机壳";
				url = "http://backend.demoshare.example/phone.php?id=";
				break;
			case 4:
				// 相框
				productName = "相框";
				url = "http://backend.demoshare.example/photoframe.php?id=";
			}
			if (isCurrentUser) {
				sp.setText("我设计的" + productName + ":" + model.getTitle());
				sp.setTitle("我设计的" + productName + ":" + model.getTitle());
			} else {
				sp.setText("推荐" + productName + "：" + model.getTitle());
				sp.setTitle("推荐" + productName + "：" + model.getTitle());
			}
			sp.setUrl(url + model.getFeedid() + "/" + currentUserId + "/0");
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			break;
		case 3:
			// 悬赏任务
			if (isCurrentUser) {
				sp.setText("我在秀才APP发起" + model.getPrice() + "元悬赏："
						+ model.getTitle() + " 快来帮忙，必有重赏！ 秀才：发现每一个人");
				sp.setTitle("我在秀才APP发起" + model.getPrice() + "元悬赏："
						+ model.getTitle() + " 快来帮忙，必有重赏！ 秀才：发现每一个人");
			} else {
				sp.setText(model.getUsername() + " 在秀才APP发起"
						+ model.getPrice() + "元悬赏：" + model.getTitle()
						+ " 快来帮忙，必有重赏！ 秀才：发现每一个人");
				sp.setTitle(model.getUsername() + " 在秀才APP发起"
						+ model.getPrice() + "元悬赏：" + model.getTitle()
						+ " 快来帮忙，必有重赏！ 秀才：发现每一个人");
			}
			sp.setUrl("http://www.sharesite.example/Share/task/" + model.getFeedid()
					+ "/" + currentUserId + "/0");
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			break;
		case 4:
			// 活动
			sp.setText("秀才好文《" + model.getTitle() + "》");
			// The event title is wrapped in book-title marks after a fixed prefix, and the model
			// content is not used.
			sp.setTitle("秀才好文《" + model.getTitle() + "》");
			sp.setUrl(model.getJumpurl() + "&share=1&feedid=" + model.getFeedid());
			sp.setImageUrl(CommonUtils.isNotEmpty(model.getImgurl()) ? model
					.getImgurl() : LOGO_URL);
			break;
		case 5:
			// 签到
			sp.setTitle("我在秀才APP收到了" + percent + "分红包。 秀才：发现每一个人 天天有红包！");
			sp.setText("我在秀才APP收到了" + percent + "分红包。 秀才：发现每一个人 天天有红包！");
			sp.setUrl("http://www.sharesite.example/Share/signin/" + getMoney() + "/"
					+ RrpApplication.getInstance().getUuid() + "/1");
			sp.setImageUrl(LOGO_URL);
			break;
		case 6:
			// 打赏
			sp.setTitle("我在秀才打赏榜中超越" + percent + "的秀才,快来看看你有多壕! "
					+ URL_SLOGAN);
			sp.setText("我在秀才打赏榜中超越" + percent + "的秀才,快来看看你有多壕! "
					+ URL_SLOGAN);
			sp.setUrl("http://www.sharesite.example/Share/tyrant/" + getNum() + "/"
					+ RrpApplication.getInstance().getUuid() + "/0");
			sp.setImageUrl(LOGO_URL);
			break;
		case 7:
			// 吸金
			sp.setTitle("我在秀才吸金榜中超越" + percent + "的秀才,快来试试你的吸金力! "
					+ URL_SLOGAN);
			sp.setText("我在秀才吸金榜中超越" + percent + "的秀才,快来试试你的吸金力! "
					+ URL_SLOGAN);
			sp.setUrl("http://www.sharesite.example/Share/suckgold/" + getNum() + "/"
					+ RrpApplication.getInstance().getUuid() + "/0");
			sp.setImageUrl(LOGO_URL);
			break;
		}
		return sp;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Code 3 tells handleMessage to show the cancel toast.
		Message msg = new Message();
		msg.arg1 = 3;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// Code 1 is success; the result map is not read.
		Message msg = new Message();
		msg.arg1 = 1;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Code 2 is failure; the throwable is not passed on.
		Message msg = new Message();
		msg.arg1 = 2;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Drops the last character of percent and scales by 100, truncating toward zero; for example
	 * "12.5%" gives 12.5, then 1250.0, then 1250.
	 */
	private int getNum() {
		double num = Double.parseDouble(percent.substring(0,
				percent.length() - 1)) * 100;
		return (int) num;
	}

	/**
	 * Scales the whole percent string by 10 and truncates; for example "1.5" gives 15 and "0.25"
	 * gives 2.
	 */
	private int getMoney() {
		double money = Double.parseDouble(percent) * 10;
		return (int) money;
	}

	/**
	 * Dispatches on arg1 as set by the three SDK callbacks; any other value does nothing.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.arg1) {
		case 1: {
			Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			// Only the model-based share types 1 to 4 earn an award request; types 5 to 7 stop at
			// the toast.
			if (shareType <= 4) {
				String contenttype = "";
				// Maps share type to the server's content type: mood post and event both give "2",
				// goods "11", reward task "10".
				switch (shareType) {
				case 1:
					contenttype = "2";
					break;
				case 2:
					contenttype = "11";
					break;
				case 3:
					contenttype = "10";
					break;
				case 4:
					contenttype = "2";
					break;
				}
				// Content id is the model's feed id, and totype comes from the button tapped in
				// onClick.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("contenttype", contenttype);
				params.put("contentid", model.getFeedid());
				params.put("totype", totype);
				new ApiRequest(context,
						"https://main.demoshare.example/index.php/Api/Share/shareAward",
						params, handler, 0);
			}
		}
			break;
		case 2: {
			Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
		}
			break;
		case 3: {
			Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
		}
			break;
		}
		// Always reports the message as not handled, whichever branch ran.
		return false;
	}

}
