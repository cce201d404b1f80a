/*
 * Shows a small copy menu over a view and copies the bound TextView's text when its button is
 * tapped. show builds a new popup on each call, and CopyClickListener reads popupWindow, context
 * and textView directly.
 */
package com.jaldatec.xiucai.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldatec.xiucai.R;

public class CopyPopup {

    private LayoutInflater inflater;
    /**
     * Package-visible so that CopyClickListener can dismiss it; it stays null until show runs.
     */
    PopupWindow popupWindow = null;
    Context context;
    TextView textView;

    public CopyPopup(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        inflater = LayoutInflater.from(context);
    }

    public void show(View view) {
        popupWindow = createPopup();
        // Offsets are in pixels: a y of -85 raises the popup 85 px, so it overlaps the anchor
        // instead of hanging below it.
        popupWindow.showAsDropDown(view, 0, -85);
    }

    private PopupWindow createPopup() {
        View view = inflater.inflate(R.layout.popup_copy, null);
        Button copyButton = (Button) view.findViewById(R.id.copy_one);
        copyButton.setOnClickListener(new CopyClickListener(this));
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 点击外部关闭
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        return popupWindow;
    }

}
