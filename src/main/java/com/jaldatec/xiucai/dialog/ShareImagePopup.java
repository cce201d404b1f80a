/*
 * Shows a full-screen red-packet card, fills it once the sign-in data arrives, and in mode 1 saves
 * the card as a PNG and uploads it. show stores the SignInPopup, and createPopup starts
 * ShareInfoHandler, which polls every second and copies the data into the fields and views. For a
 * nonzero amount it posts to imageHandler, which calls saveScreenshot to write the file.
 * uploadScreenshot then sends the file, and UploadResultHandler deletes it when the server returns
 * result 0.
 */
package com.jaldatec.xiucai.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.Base64Util;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DoubleArithmetic;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;
import com.jaldatec.xiucai.view.SharePop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 红包弹窗，生成截图并上传
 */
public class ShareImagePopup implements View.OnClickListener {

    private LayoutInflater inflater;
    private PopupWindow popupWindow = null;
    private SharePop sharePopup;
    private View contentView;
    /**
     * ShareInfoHandler overwrites the six constructor values from info on every poll. imagePath is
     * set by saveScreenshot and read by UploadResultHandler.
     */
    String avatarUrl, senderName, amount, greeting, mode, tipText, imagePath;
    ImageView avatarView;
    TextView titleView, scoreView, messageView, shareView;
    private TextView closeView;
    Context context;
    /**
     * SignInPopup whose userName, fee, imageUrl, description, isBig and message fill the card;
     * ShareInfoHandler dismisses it after filling.
     */
    SignInPopup info;
    private File imageFile = null;
    /**
     * The handlers are created with the object through the default constructor, so it must be
     * built on a thread with a Looper.
     */
    Handler infoHandler = new ShareInfoHandler(this);
    Handler imageHandler = new ScreenshotHandler(this);
    private Handler uploadHandler = new UploadResultHandler(this);

    public ShareImagePopup(Context context, String name, String amount, String avatar, String text, String mode, String tipText) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.senderName = name;
        this.amount = amount;
        this.avatarUrl = avatar;
        this.greeting = text;
        this.mode = mode;
        this.tipText = tipText;
    }

    public void show(View view, SignInPopup info) {
        this.info = info;
        popupWindow = createPopup();
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
    }

    private PopupWindow createPopup() {
        contentView = inflater.inflate(R.layout.popup_share_image, null);
        avatarView = (ImageView) contentView.findViewById(R.id.share_avatar);
        avatarView.setImageResource(R.drawable.defalt_avatar);
        titleView = (TextView) contentView.findViewById(R.id.share_title);
        scoreView = (TextView) contentView.findViewById(R.id.share_score);
        messageView = (TextView) contentView.findViewById(R.id.share_message);
        shareView = (TextView) contentView.findViewById(R.id.share_share);
        shareView.setOnClickListener(this);
        shareView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Starts the one-second polling, which runs until info has a fee or a message.
        infoHandler.sendEmptyMessageDelayed(0, 1000);
        closeView = (TextView) contentView.findViewById(R.id.share_close);
        closeView.setOnClickListener(new ShareDismissListener(this));
        PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, false);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // Outside touches do not close this popup; the close text does.
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.AnimationPopup);
        return popup;
    }

    // 生成图片并存储
    final void saveScreenshot() {
        // Only mode 1, copied from info.isBig, is captured; other modes show the card without
        // saving or uploading.
        if (mode.equals("1")) {
            imagePath = createImageFile();
            imageFile = new File(imagePath);
            View v1 = contentView.findViewById(R.id.share_image);
            // Building the drawing cache renders share_image into a bitmap. When it returns null,
            // nothing is written or uploaded.
            v1.setDrawingCacheEnabled(true);
            v1.buildDrawingCache();
            Bitmap bitmap = v1.getDrawingCache();
            if (bitmap != null) {
                try {
                    FileOutputStream out = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                    out.close();
                    // The upload runs only after the stream is flushed and closed, so Base64Util
                    // reads a complete file; an IOException skips the upload.
                    uploadScreenshot();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 上传截图
    private void uploadScreenshot() {
        ProgressDialogHelper.showProgressDialog(context, "发布中...", R.drawable.logo);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sessionid", RrpApplication.getInstance().getSessionId());
        params.put("uuid", RrpApplication.getInstance().getUuid());
        params.put("softversion", getVersionName());
        params.put("devicetype", "ANDROID");
        params.put("unittype", CommonUtils.getPhoneModel(context.getApplicationContext()));
        // amount must parse as a double here, or parseDouble throws; it is passed with 100.0 to
        // DoubleArithmetic.divide2.
        params.put("fee", String.valueOf(DoubleArithmetic.divide2(Double.parseDouble(amount), 100.0)));
        try {
            // If encoding throws a RuntimeException, the request is still sent, just without the
            // file parameter.
            String base64 = Base64Util.encodeBase64(imagePath);
            params.put("file", base64);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        new ApiRequest(context, "https://api.example/index.php/Feed/uploadScreenshot", params, uploadHandler, 0);
    }

    /**
     * Returns the installed versionName, or null when the package lookup throws.
     */
    public String getVersionName() {
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private String createImageFile() {
        // mkdir creates only the rrpImg level. Names are timestamps to the second, so two captures
        // in the same second share a path and the later one overwrites the earlier.
        String sdRoot = Environment.getExternalStorageDirectory() + "/rrpImg/";
        File sdRootFile = new File(sdRoot);
        if (!sdRootFile.exists()) {
            sdRootFile.mkdir();
        }
        Date date = new Date();
        SimpleDateFormat simpleDataFormate = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String fileName = simpleDataFormate.format(date);
        return Environment.getExternalStorageDirectory() + "/rrpImg/" + fileName + ".png";
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Casts context to Activity and anchors SharePop at its ll_home view, so this needs an
        // Activity context whose layout has that id.
        switch (v.getId()) {
            case R.id.share_share:
                // 分享
                sharePopup = new SharePop(context, amount, 5);
                sharePopup.showAtLocation((View) ((Activity) context).findViewById(R.id.ll_home),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }
}
