/*
 * Shows a popup that lets the user share a tipped feed item to WeChat, WeChat Moments, QQ Zone, QQ
 * or Sina Weibo through ShareSDK. The constructor reads the feed's type, and its kind for type 2,
 * once to fix shareType, a text label and the target link. Each button builds Platform.ShareParams
 * from that state plus the money amount and the isCurrentUser flag, starts the share and dismisses
 * the popup. ShareSDK's result callbacks post a message through UIHandler to handleMessage. That
 * method shows a toast and, on success, sends an award request carrying the platform code that the
 * last click stored in totype.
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
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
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
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.HashMap;

public class SharePop2 extends PopupWindow implements Handler.Callback, View.OnClickListener, PlatformActionListener {
    Context context;
    private Feed feed;
    private boolean isCurrentUser;
    private String money;
    private String currentUserId;
    /**
     * Fallback image for every builder when the feed has no images.
     */
    private static final String LOGO_URL = "http://api.example/images/xiucai/20150113/201501132226.png";
    private String targer_url;
    /**
     * Set to 1–4 from feed.type in the constructor. It picks the message template in the Weibo and
     * Moments builders and the contenttype code sent after a successful share. It stays 0 if
     * feed.type is outside 1–4, and then those switches set no text.
     */
    private int shareType;
    private String feed_type;
    private static final String SLOGAN = "秀才：发现每一个人";
    private static final String URL_SLOGAN = "http://portal.example（分享自@示例应用 秀才：发现每一个人）";
    /**
     * Platform code sent with the award request. Each click sets it before its share starts, so
     * the asynchronous success callback reports the platform picked last; it is "0" until a button
     * is pressed.
     */
    private String totype = "0";

    public SharePop2(Context context, Feed _feed, String money) {
        ShareSDK.initSDK(context);
        this.context = context;
        this.feed = _feed;
        currentUserId = RrpApplication.getInstance().getUuid();

        // Integer.parseInt throws NumberFormatException if feed.type, or feed.kind for type 2, is
        // not a decimal number. Each built link ends with the feedid, then the current user's
        // uuid, then a trailing 0.
        switch (Integer.parseInt(feed.type)) {
            case 1:
                shareType = 1;
                feed_type = "帖子";
                targer_url = "http://www.portal.example/Share/note/" + feed.feedid + "/" + currentUserId + "/0";

                break;
            case 2:
                // Example: type "2" with kind "3" gives shareType 2, the phone-case label and a
                // phone.php link with id=<feedid>/<uuid>/0.
                switch (Integer.parseInt(feed.kind)) {
                    case 1:
                        feed_type = "T恤";
                        targer_url = "https://backend.example/index.php?id=" + feed.feedid + "/" + currentUserId + "/0";

                        break;
                    case 2:
                        feed_type = "马克杯";
                        targer_url = "http://backend.example/mug.php?id=" + feed.feedid + "/" + currentUserId + "/0";

                        break;
                    case 3:
                        feed_type = "手机壳";
                        targer_url = "http://backend.example/phone.php?id=" + feed.feedid + "/" + currentUserId + "/0";

                        break;
                    case 4:
                        feed_type = "相框";
                        targer_url = "http://backend.example/photoframe.php?id=" + feed.feedid + "/" + currentUserId + "/0";

                        break;
                }
                // Set after the inner switch, so shareType is 2 for every kind, including kinds
                // that matched no case.
                shareType = 2;
                Log.e("kind", Integer.parseInt(feed.kind) + "/" + feed_type);
                break;
            case 3:
                shareType = 3;
                feed_type = "悬赏";
                targer_url = "http://www.portal.example/Share/task/" + feed.feedid + "/" + currentUserId + "/0";

                break;
            case 4:
                shareType = 4;
                feed_type = "帖子";
                // Built from the feed's own jumpurl, with share=1 and the feedid added as extra
                // query parameters.
                targer_url = feed.jumpurl+"&share=1&feedid="+feed.feedid;
                break;
        }
        // The builders read this flag only when a button is clicked, so setIsCurrentUser still
        // takes effect when called after construction.
        isCurrentUser = false;
        this.money = money;
        initShareWindow();
    }

    public void setIsCurrentUser(boolean isCurrentUser) {
        this.isCurrentUser = isCurrentUser;
    }

    private void initShareWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share2, null);
        view.findViewById(R.id.share_pop_weixin).setOnClickListener(this);
        view.findViewById(R.id.share_pop_pengyouquan).setOnClickListener(this);
        view.findViewById(R.id.share_pop_qzone).setOnClickListener(this);
        view.findViewById(R.id.share_pop_qq).setOnClickListener(this);
        view.findViewById(R.id.share_pop_weibo).setOnClickListener(this);
        TextView toast = (TextView) view.findViewById(R.id.share_pop_share_anyway);
        toast.setText("打赏这么多，分享出去跟小伙伴们炫耀下");
        // Cancel also finishes the host activity, but only when that activity's simple class name
        // is exactly TargetActivity; other hosts stay open.
        view.findViewById(R.id.share_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(context.getClass().getSimpleName().equals("TargetActivity"))
                ((Activity)context).finish();
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key and touch focus from the window beneath it while it is
        // shown.
        setFocusable(true);
        setAnimationStyle(R.style.AnimationPopup);
        // Giving a PopupWindow a non-null background drawable, even this empty transparent one, is
        // what lets outside touches and the back key dismiss it on older Android versions.
        ColorDrawable dw = new ColorDrawable();
        setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View view) {
        // Platform codes: WeChat 5, Moments 1, QZone and QQ both 3, Weibo 2.
        switch (view.getId()) {
            case R.id.share_pop_weixin:
                totype="5";
                weixin();
                break;
            case R.id.share_pop_pengyouquan:
                totype="1";
                pengyouquan();
                break;
            case R.id.share_pop_qzone:
                totype="3";
                qzone();
                break;
            case R.id.share_pop_qq:
                totype="3";
                qq();
                break;
            case R.id.share_pop_weibo:
                totype="2";
                weibo();
                break;

        }
        // Runs after every click, including ids that match no case. The share itself carries on
        // without the popup and reports back later through the listener methods.
        dismiss();
    }

    private void weibo() {
        Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
        weibo.share(getWeiboSP(new Platform.ShareParams()));
        weibo.setPlatformActionListener(this);
    }

    /**
     * Weibo gets no separate link field, so the portal slogan text is appended to the message.
     * Type 1 starts with feedcontent and types 2–4 with the name. Example: shareType 3,
     * isCurrentUser false and money "5" give name + " 这个悬赏我打赏了5元现金。" + URL_SLOGAN.
     */
    private Platform.ShareParams getWeiboSP(Platform.ShareParams sp) {
        switch (shareType) {
            case 1:
                if (isCurrentUser) {
                    sp.setText(feed.feedcontent + " 我又赚到了" + money + "元打赏。" + URL_SLOGAN);
                } else
                    sp.setText(feed.feedcontent + " 这个帖子我打赏了" + money + "元现金。" + URL_SLOGAN);
                break;
            case 2:
                if (isCurrentUser) {
                    sp.setText(feed.name + " 我又赚到了" + money + "元打赏。" + URL_SLOGAN);
                } else
                    sp.setText(feed.name + " 这个" + feed_type + "我打赏了" + money + "元现金。" + URL_SLOGAN);
                break;
            case 3:
                if (isCurrentUser) {
                    sp.setText(feed.name + " 我又赚到了" + money + "元打赏。" + URL_SLOGAN);
                } else
                    sp.setText(feed.name + " 这个悬赏我打赏了" + money + "元现金。" + URL_SLOGAN);
                break;
            case 4:
                if (isCurrentUser) {
                    sp.setText(feed.name + " 我又赚到了" + money + "元打赏。" + URL_SLOGAN);
                } else
                    sp.setText(feed.name + " 这个帖子我打赏了" + money + "元现金。" + URL_SLOGAN);
                break;
        }

        // Uses the first image's thumbnail and falls back to the logo when the list is null or
        // empty.
        if (feed.imglist != null && feed.imglist.size() > 0)
            sp.setImageUrl(feed.imglist.get(0).thumbimgurl);
        else
            sp.setImageUrl(LOGO_URL);

        return sp;
    }

    private void qq() {
        Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
        qq.share(getQQSP(new Platform.ShareParams()));
        qq.setPlatformActionListener(this);
    }

    /**
     * Unlike Weibo, the message here is the slogan plus the tip sentence, and the feed text goes
     * into the title. The title uses name and falls back to feedcontent when name is empty.
     */
    private Platform.ShareParams getQQSP(Platform.ShareParams sp) {
        if (isCurrentUser) {
            sp.setText(SLOGAN + " 我又赚到了" + money + "元打赏。");
        } else {
            sp.setText(SLOGAN + " 这个" + feed_type + "我打赏了" + money + "元现金。");
        }
        sp.setTitle(CommonUtils.isNotEmpty(feed.name) ? feed.name : feed.feedcontent);
        // Makes the shown title a link to the target page.
        sp.setTitleUrl(targer_url);
        if (feed.imglist != null && feed.imglist.size() > 0)
            sp.setImageUrl(feed.imglist.get(0).thumbimgurl);
        else
            sp.setImageUrl(LOGO_URL);

        return sp;
    }

    private void qzone() {
        Platform qzone = ShareSDK.getPlatform(context, QZone.NAME);
        qzone.setPlatformActionListener(this);
        qzone.share(getQzoneSP(new Platform.ShareParams()));
    }

    /**
     * Same fields as QQ, plus the site URL and a site name taken from the app_name string
     * resource.
     */
    private Platform.ShareParams getQzoneSP(Platform.ShareParams sp) {
        if (isCurrentUser) {
            sp.setText(SLOGAN + "我又赚到了" + money + "元打赏。");
        } else {
            sp.setText(SLOGAN + "这个" + feed_type + "我打赏了" + money + "元现金。");
        }
        sp.setTitle(CommonUtils.isNotEmpty(feed.name) ? feed.name : feed.feedcontent);
        sp.setTitleUrl(targer_url);// 标题的超链接
        sp.setSiteUrl(targer_url);
        if (feed.imglist != null && feed.imglist.size() > 0)
            sp.setImageUrl(feed.imglist.get(0).thumbimgurl);
        else
            sp.setImageUrl(LOGO_URL);

        sp.setSite(context.getString(R.string.app_name));
        return sp;
    }

    private void weixin() {
        Platform weixin = ShareSDK.getPlatform(context, Wechat.NAME);
        weixin.setPlatformActionListener(this);
        weixin.share(getWeixinSP(new Platform.ShareParams()));
    }

    /**
     * SHARE_WEBPAGE sends the share as a link card, so the title, image and setUrl target make up
     * the card that is shown.
     */
    private Platform.ShareParams getWeixinSP(Platform.ShareParams sp) {
        sp.setShareType(Platform.SHARE_WEBPAGE);
        if (isCurrentUser) {
            sp.setText(SLOGAN + " 我又赚到了" + money + "元打赏。");
        } else {
            sp.setText(SLOGAN + " 这个" + feed_type + "我打赏了" + money + "元现金。");
        }

        sp.setTitle(CommonUtils.isNotEmpty(feed.name) ? feed.name : feed.feedcontent);
        sp.setUrl(targer_url);
        if (feed.imglist != null && feed.imglist.size() > 0)
            sp.setImageUrl(feed.imglist.get(0).thumbimgurl);
        else
            sp.setImageUrl(LOGO_URL);

        return sp;
    }

    private void pengyouquan() {
        Platform weixin = ShareSDK.getPlatform(context, WechatMoments.NAME);
        weixin.setPlatformActionListener(this);
        weixin.share(getPengyouquanSP(new Platform.ShareParams()));
    }

    /**
     * The same string goes into both text and title. For type 1 it is feedcontent and for types
     * 2–4 it is the name; the slogan-plus-tip sentence is used only when that field is empty.
     * Because + binds tighter than ?:, the slogan is not prepended to a non-empty field. Example:
     * kind 2 with an empty name gives SLOGAN + " 这个马克杯我打赏了" + money + "元现金。"; a name "Cup" gives
     * just "Cup".
     */
    private Platform.ShareParams getPengyouquanSP(Platform.ShareParams sp) {
        sp.setShareType(Platform.SHARE_WEBPAGE);
        switch (shareType) {
            case 1:
                if (isCurrentUser) {
                    sp.setText(CommonUtils.isNotEmpty(feed.feedcontent) ? feed.feedcontent : SLOGAN + " 我又赚到了" + money + "元打赏。");
                    sp.setTitle(CommonUtils.isNotEmpty(feed.feedcontent) ? feed.feedcontent : SLOGAN + " 我又赚到了" + money + "元打赏。");
                } else {
                    sp.setText(CommonUtils.isNotEmpty(feed.feedcontent) ? feed.feedcontent : SLOGAN + " 这个" + feed_type + "我打赏了" + money + "元现金。");
                    sp.setTitle(CommonUtils.isNotEmpty(feed.feedcontent) ? feed.feedcontent : SLOGAN + " 这个" + feed_type + "我打赏了" + money + "元现金。");
                }
                break;
            case 2:
                if (isCurrentUser) {
                    sp.setText(CommonUtils.isNotEmpty(feed.name) ? feed.name : SLOGAN + " 我又赚到了" + money + "元打赏。");
                    sp.setTitle(CommonUtils.isNotEmpty(feed.name) ? feed.name : SLOGAN + " 我又赚到了" + money + "元打赏。");
                } else {
                    sp.setText(CommonUtils.isNotEmpty(feed.name) ? feed.name : SLOGAN + " 这个" + feed_type + "我打赏了" + money + "元现金。");
                    sp.setTitle(CommonUtils.isNotEmpty(feed.name) ? feed.name : SLOGAN + " 这个" + feed_type + "我打赏了" + money + "元现金。");

                }
                break;
            case 3:
                if (isCurrentUser) {
                    sp.setText(CommonUtils.isNotEmpty(feed.name) ? feed.name : SLOGAN + " 我又赚到了" + money + "元打赏。");
                    sp.setTitle(CommonUtils.isNotEmpty(feed.name) ? feed.name : SLOGAN + " 我又赚到了" + money + "元打赏。");

                } else {
                    sp.setText(CommonUtils.isNotEmpty(feed.name) ? feed.name : SLOGAN + " 这个" + feed_type + "我打赏了" + money + "元现金。");
                    sp.setTitle(CommonUtils.isNotEmpty(feed.name) ? feed.name : SLOGAN + " 这个" + feed_type + "我打赏了" + money + "元现金。");

                }
                break;
            case 4:
                if (isCurrentUser) {
                    sp.setText(CommonUtils.isNotEmpty(feed.name) ? feed.name : SLOGAN + " 我又赚到了" + money + "元打赏。");
                    sp.setTitle(CommonUtils.isNotEmpty(feed.name) ? feed.name : SLOGAN + " 我又赚到了" + money + "元打赏。");

                } else {
                    sp.setText(CommonUtils.isNotEmpty(feed.name) ? feed.name : SLOGAN + " 这个" + feed_type + "我打赏了" + money + "元现金。");
                    sp.setTitle(CommonUtils.isNotEmpty(feed.name) ? feed.name : SLOGAN + " 这个" + feed_type + "我打赏了" + money + "元现金。");

                }
                break;
        }
        // As on WeChat, the page link goes in setUrl, the field a webpage share uses.
        sp.setUrl(targer_url);
        if (feed.imglist != null && feed.imglist.size() > 0)
            sp.setImageUrl(feed.imglist.get(0).thumbimgurl);
        else
            sp.setImageUrl(LOGO_URL);

        return sp;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // All three callbacks only encode the outcome in arg1 (1 success, 2 error, 3 cancel) and
        // hand it to ShareSDK's UIHandler with this as the callback, so the actual handling
        // happens in handleMessage.
        Message msg = new Message();
        msg.arg1 = 3;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.arg1 = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.arg1 = 2;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Switches on arg1 as set by the three listener methods. On success it maps shareType to a
     * contenttype code: 1 and 4 give "2", 2 gives "11", 3 gives "10", and any other value leaves
     * it "". Example: a bounty shared to QQ sends contenttype 10, contentid equal to the feedid,
     * and totype 3. It returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                // 成功
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                String type = "";
                switch (shareType) {
                    case 1:
                        type = "2";//通用贴
                        break;
                    case 2:
                        type = "11";
                        break;
                    case 3:
                        type = "10";//悬赏
                        break;
                    case 4:
                        type = "2";//通用贴
                        break;
                }
                HashMap<String, String> params4 = new HashMap<String, String>();
                params4.put("contenttype", type);
                params4.put("contentid", feed.feedid);
                params4.put("totype", totype);
                // The award request is passed the handler field below, with 0 as its last
                // argument.
                new ApiRequest(context, "https://api.example/index.php/Xiucai/Share/shareAward", params4, handler, 0);
                break;
            case 2:
                // 失败
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // 取消
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }

    /**
     * Handler given to the award request; it reads msg.obj as a String.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String json = (String) msg.obj;
        }
    };
}
