/*
 * A ClickableSpan that shows a short toast on the feed detail activity when clicked. Its drawing
 * is left to ClickableSpan, which gives the span link styling.
 */
package com.jaldatec.xiucai.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.utils.ToastUtil;

/**
 * Holds the activity only as the context for the toast.
 */
class AtClickSpan extends ClickableSpan {

    final FeedDetailAcitivity activity;

    AtClickSpan(FeedDetailAcitivity acitivity) {
        activity = acitivity;
    }

    @Override
    public void onClick(View widget) {
        ToastUtil.showShortToast(activity, "点击");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
    }
}
