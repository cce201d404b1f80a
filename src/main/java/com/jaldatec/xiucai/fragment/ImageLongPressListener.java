/*
 * On a long press of the shown image, opens a dialog anchored at the bottom of the screen with one
 * save button. The button is bound to the bitmap given at construction, and SaveImageClickListener
 * does the saving. The unused gap views are hidden, and returning true consumes the long press.
 */
package com.jaldatec.xiucai.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

class ImageLongPressListener implements View.OnLongClickListener{
    /**
     * 所属的图片详情页面
     */
    final ImageDetailFragment imageDetailFragment;
    final Bitmap bitmap;

    ImageLongPressListener(ImageDetailFragment imageDetailFragment,Bitmap bitmap){
        this.imageDetailFragment=imageDetailFragment;
        this.bitmap=bitmap;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onLongClick(View v) {
        // Inflated with no parent, so the layout params are supplied by setContentView instead.
        View conent=imageDetailFragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_select_image, null);
        Dialog dialog=new Dialog(imageDetailFragment.getActivity(),R.style.dialog_big_style);
        dialog.setContentView(conent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_anim_up_down);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // A y equal to the screen height pushes the window to the bottom edge.
        lp.y = CommonUtils.getScreenHeight(imageDetailFragment.getActivity());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the changed attributes to the window.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        //对dialog控件进行隐藏
        conent.findViewById(R.id.dialog_gap_1).setVisibility(View.GONE);
        conent.findViewById(R.id.dialog_gap_2).setVisibility(View.GONE);
        conent.findViewById(R.id.dialog_gap_3).setVisibility(View.GONE);
        //显示"保存到手机"
        Button imageName=(Button) conent.findViewById(R.id.dialog_first_text);
        imageName.setText("保存到手机");
        imageName.setOnClickListener(new SaveImageClickListener(this, dialog));
        dialog.show();
        return true;
    }
}
