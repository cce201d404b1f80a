/*
 * Full-screen reward picker. The four preset images send a fixed price to the caller's
 * callbackHandler straight away, while a typed amount goes through RewardConfirmListener and
 * submitHandler, which sends the input divided by 100. Each reply is a Message whose Bundle holds
 * a String under price, and the popup closes after sending. Taps on the root close it, while the
 * container and the ignore view absorb taps.
 */
package com.jaldatec.xiucai.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldatec.xiucai.R;

/**
 * 显示打赏金额选择界面
 */
public class RewardPopup implements View.OnClickListener {

    private LayoutInflater inflater;
    private PopupWindow popupWindow = null;
    /**
     * Set by createPopup and read by RewardConfirmListener and RewardResultHandler, so both need
     * show to have run first.
     */
    EditText amountInput;
    Context context;
    /**
     * submitHandler is created with the object through the default Handler constructor, so
     * RewardPopup must be built on a thread with a Looper. callbackHandler comes from the caller
     * and receives every price.
     */
    Handler callbackHandler, submitHandler = new RewardResultHandler(this);

    public RewardPopup(Context context, Handler callbackHandler) {
        this.context = context;
        this.callbackHandler = callbackHandler;
        inflater = LayoutInflater.from(context);
    }

    public void show(View view) {
        popupWindow = createPopup();
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
    }

    private PopupWindow createPopup() {
        View view = inflater.inflate(R.layout.popup_reward, null);
        view.setOnClickListener(new RewardDismissListener(this));
        // 防止触摸穿透
        view.findViewById(R.id.reward_container).setOnClickListener(new RewardSilentListener(this));
        ImageView tenCentView = (ImageView) view.findViewById(R.id.reward_ten_cent);
        ImageView halfYuanView = (ImageView) view.findViewById(R.id.reward_half_yuan);
        ImageView oneYuanView = (ImageView) view.findViewById(R.id.reward_one_yuan);
        ImageView fiveYuanView = (ImageView) view.findViewById(R.id.reward_five_yuan);
        TextView confirmView = (TextView) view.findViewById(R.id.reward_confirm);
        confirmView.setOnClickListener(new RewardConfirmListener(this));
        amountInput = (EditText) view.findViewById(R.id.reward_input);
        View ignoreView = view.findViewById(R.id.reward_ignore);
        ignoreView.setOnClickListener(new RewardIgnoreListener(this));
        tenCentView.setOnClickListener(this);
        halfYuanView.setOnClickListener(this);
        oneYuanView.setOnClickListener(this);
        fiveYuanView.setOnClickListener(this);
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, false);
        popup.setBackgroundDrawable(new BitmapDrawable());// 点击外部关闭
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.AnimationPreview);
        return popup;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the four preset images are given this listener; an unknown id would still send a
        // Message with an empty Bundle.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.reward_ten_cent:
                // Presets are sent as given, with no division by 100, unlike the typed amount.
                bundle.putString("price", "0.1");
                break;
            case R.id.reward_half_yuan:
                bundle.putString("price", "0.5");
                break;
            case R.id.reward_one_yuan:
                bundle.putString("price", "1");
                break;
            case R.id.reward_five_yuan:
                bundle.putString("price", "5");
                break;
        }
        msg.setData(bundle);
        callbackHandler.sendMessage(msg);
        dismiss();
    }

}
