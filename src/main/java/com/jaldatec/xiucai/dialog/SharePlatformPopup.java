/*
 * Full-screen promotion card that shows an amount in 元 with a message and shares a webpage to
 * WeChat Moments through ShareSDK. The constructor initialises ShareSDK and keeps title, url and
 * imageUrl for WechatMomentsShareListener. That listener builds the share and registers this
 * object as the PlatformActionListener, so the three callbacks below report the outcome as toasts.
 * Tapping the avatar closes the card through SharePopupCloseListener.
 */
package com.jaldatec.xiucai.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.jaldatec.xiucai.R;

import java.util.HashMap;

/**
 * 红包分享到微信朋友圈的弹窗.
 */
public class SharePlatformPopup implements PlatformActionListener {
    /**
     * title, url, imageUrl, context and popupWindow are package-visible for the two listeners;
     * amount and content are only shown on the card.
     */
    String title;
    private String amount;
    private String content;
    String url;
    PopupWindow popupWindow = null;
    Context context;
    private View contentView;
    String imageUrl;
    private ImageView avatarView;
    private Button shareButton;
    private TextView amountText, messageText;

    private LayoutInflater inflater;

    public SharePlatformPopup(Context context, String amount, String title, String content, String url, String imageUrl) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.title = title;
        this.amount = amount;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
        ShareSDK.initSDK(this.context);
    }

    /**
     * Builds a fresh popup on each call and pins it to the top of the window; only the latest one
     * can be closed through popupWindow.
     */
    public void show2(View view) {
        popupWindow = createPopup();
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
    }

    private PopupWindow createPopup() {
        contentView = inflater.inflate(R.layout.popup_spread, null);
        avatarView = (ImageView) contentView.findViewById(R.id.spread_destroy_avatar);
        // 金额
        amountText = (TextView) contentView.findViewById(R.id.home_destroy_amount);
        shareButton = (Button) contentView.findViewById(R.id.spread_destroy_share);
        // The amount is shown as given with 元 appended, so 5 shows 5元; no conversion takes place.
        amountText.setText(amount + "元");
        messageText = (TextView) contentView.findViewById(R.id.home_send_message);
        messageText.setText(content);
        PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, false);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // Outside touches do not close the card; the avatar's listener does.
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.AnimationPopup);
        avatarView.setOnClickListener(new SharePopupCloseListener(this));
        shareButton.setOnClickListener(new WechatMomentsShareListener(this));
        return popup;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
    }
}
