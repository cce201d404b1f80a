/*
 * Shows an image URL in a full-screen popup. createPopup loads the image through ImageLoader with
 * avatarOptions, and a tap on the image reaches dismiss through ImagePopupDismissListener.
 */
package com.jaldatec.xiucai.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.ImageOptions;

public class ImagePopup {

    private LayoutInflater inflater;
    /**
     * Set by show. dismiss does nothing before the first show and closes only the most recent
     * popup.
     */
    private PopupWindow popupWindow = null;
    private Context context;
    private String imageUrl;

    public ImagePopup(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
        inflater = LayoutInflater.from(context);
    }

    public void show(View view) {
        popupWindow = createPopup();
        // Gravity.TOP with zero offsets pins the full-size popup to the top of the window.
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
    }

    private PopupWindow createPopup() {
        View view = inflater.inflate(R.layout.popup_view_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.view_image);
        imageView.setOnClickListener(new ImagePopupDismissListener(this));
        ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageOptions.avatarOptions);
        // The false argument creates the popup non-focusable; the setFocusable(true) call below
        // overrides that.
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

}
