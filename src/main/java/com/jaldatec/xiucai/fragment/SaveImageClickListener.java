/*
 * Saves the long-pressed bitmap when the dialog's button is tapped: dismisses the dialog, writes
 * the file through saveBitmap, then shows the path. On success it asks the media scanner to index
 * the file so it appears in the gallery.
 */
package com.jaldatec.xiucai.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.jaldatec.xiucai.utils.CommonUtils;

class SaveImageClickListener implements View.OnClickListener{
    final ImageLongPressListener imageLongPressListener;
    final Dialog dialog;
    SaveImageClickListener(ImageLongPressListener imageLongPressListener,Dialog dialog){
        this.imageLongPressListener = imageLongPressListener;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if(dialog != null)dialog.dismiss();
        if(imageLongPressListener.bitmap != null){
            //本地存储
            String path = imageLongPressListener.imageDetailFragment.saveBitmap(imageLongPressListener.bitmap);
            // An empty path means saveBitmap failed; in that case no message is shown.
            if(CommonUtils.isNotEmpty(path)){
                Toast.makeText(imageLongPressListener.imageDetailFragment.getActivity(), "已成功保存到"+path, Toast.LENGTH_LONG).show();
                //刷新相册
                imageLongPressListener.imageDetailFragment.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            }
        }
    }

}
