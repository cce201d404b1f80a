/*
 * Lets the user edit a community circle's description, tags, head photo and background image, and
 * sends each change to the server's updateCircleInfo endpoint. Clicks open a bottom picker dialog,
 * a gallery or camera, or the CommunityIntro and CommunityTags screens, and their replies arrive
 * in onActivityResult keyed by request code. Head photos go through scaling on a worker thread,
 * then a square crop (code 3), then upload; background images are scaled and uploaded without
 * cropping. Upload replies come back on main-thread Handlers that update the stored URLs and
 * previews. Leaving through back or the title-left view returns the current values to the caller
 * with result code 1.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.dialog.ImagePopup;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.Base64Util;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.FileUtils2;
import com.jaldatec.xiucai.utils.ImageCompressor;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Request codes: 0 and 1 are head photo from the camera and the gallery, 3 is the crop result, 4
 * is the description, 5 is the tags, and 7 and 8 are background from the gallery and the camera.
 */
public class CommunityEditIntro extends Activity implements OnClickListener {
    TextView tv_center, tv_left, tv_community_desc;
    private TextView tv_choice;
    private RelativeLayout rl_community_photo;
    private RelativeLayout rl_community_tags;
    private LinearLayout mFlowLayout;
    private RelativeLayout rl_community_desc;
    private View view;
    Dialog dialog;
    private Window window;
    WindowManager.LayoutParams windowParams;
    /**
     * Tags are kept as one space-separated string; each piece becomes one chip in mFlowLayout.
     */
    String tags = "";
    private String circleid;
    String desc;
    String photo;
    String background;
    ImageView iv_community_photo, iv_background;
    /**
     * Source path of a picked gallery image; the worker thread reads it, so the picked original is
     * never overwritten.
     */
    private String gallerypath;
    /**
     * Starts as "" rather than null because the camera branches call filePath.equals before any
     * other check. It is also the file that upDataBackground encodes and that the background
     * preview is decoded from.
     */
    String filePath = "", intentpath;
    /**
     * Extras of the crop result; the head-photo reply handler only applies the new URL while this
     * is non-null.
     */
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All five values come from the launching intent, and any of them may be null.
        circleid = getIntent().getStringExtra("circleid");
        tags = getIntent().getStringExtra("tags");
        desc = getIntent().getStringExtra("desc");
        photo = getIntent().getStringExtra("photo");
        background = getIntent().getStringExtra("background");

        initView();
        initListener();

    }

    private void initView() {
        setContentView(R.layout.community_edit_intro);
        tv_center = (TextView) this.findViewById(R.id.tv_title_center);
        tv_left = (TextView) this.findViewById(R.id.tv_title_left);
        rl_community_photo = (RelativeLayout) this.findViewById(R.id.rl_community_photo);
        rl_community_tags = (RelativeLayout) this.findViewById(R.id.rl_community_tags);
        mFlowLayout = (LinearLayout) this.findViewById(R.id.flowlayout);
        rl_community_desc = (RelativeLayout) this.findViewById(R.id.rl_community_desc);
        this.iv_community_photo = (ImageView) this.findViewById(R.id.iv_community_photo);
        this.iv_background = (ImageView) this.findViewById(R.id.iv_community_background);
        ImageLoader.getInstance().loadUrl(this, iv_community_photo, photo);

        // An empty or missing background URL falls back to the bundled default drawable.
        if (TextUtils.isEmpty(background)) {
            ImageLoader.getInstance().loadResource(this, iv_background, R.drawable.yuanquan_bg);

        } else {
            ImageLoader.getInstance().loadSquareUrl(this, iv_background, background);
        }
        tv_community_desc = (TextView) this.findViewById(R.id.tv_community_desc);
        tv_choice = (TextView) this.findViewById(R.id.tv_community_choice);

        tv_community_desc.setText(desc);
        tv_center.setText("编辑简介");
        if (!TextUtils.isEmpty(tags)) {
            // Splits on single spaces, so "a  b" yields an empty middle chip.
            final String[] tages = tags.split(" ");
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < tages.length; i++) {
                // Inflating with attachToRoot false lets the chip take mFlowLayout's layout
                // params, and the explicit addView then adds it once.
                TextView textView = (TextView) inflater.inflate(R.layout.flow_item,
                        mFlowLayout, false);
                textView.setText(tages[i]);
                mFlowLayout.addView(textView);
            }
        }
    }

    private void initListener() {
        tv_choice.setOnClickListener(this);
        rl_community_photo.setOnClickListener(this);
        rl_community_tags.setOnClickListener(this);
        rl_community_desc.setOnClickListener(this);
        iv_community_photo.setOnClickListener(this);
        tv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the same extras as onBackPressed, so both exit paths hand the caller
                // identical data.
                Intent intent = new Intent();
                intent.putExtra("desc", tv_community_desc.getText().toString());
                intent.putExtra("tags", tags);
                intent.putExtra("backmiageurl", background);
                intent.putExtra("headurl", photo);
                CommunityEditIntro.this.setResult(1, intent);
                CommunityEditIntro.this.finish();

            }
        });
    }

    /**
     * Reply to the description upload. Its setResult is replaced by the later one made on exit,
     * which also carries "desc".
     */
    private Handler upDataDescHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The shared ExitDialog shown when the request started is cancelled first, so it
            // closes on every reply, success or not.
            ExitDialog.getInstance(CommunityEditIntro.this).cancel();
            switch (msg.what) {
                case 0:
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String result = json.getString("result");
                        // Only a result of "0" counts as success; any other value leaves the
                        // activity result unchanged.
                        if (result.equals("0")) {
                            Intent intent = new Intent();
                            intent.putExtra("desc", desc);
                            CommunityEditIntro.this.setResult(1, intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }

    };

    /**
     * Each of the four upload methods sends the same six keys, filling only the field being
     * changed and leaving the rest as empty strings.
     */
    private void upDataDesc() {
        ExitDialog.getInstance(CommunityEditIntro.this).show();
        HashMap<String, String> parma = new HashMap<String, String>();
        parma.put("circledesc", desc);
        parma.put("circleid", circleid);
        parma.put("circleimg", "");
        parma.put("circletags", "");
        parma.put("backimg", "");
        parma.put("defaultimgurl", "");
        new ApiRequest(this,
                "https://app.community-server.example/index.php/Xiucai/circle/updateCircleInfo",
                parma, upDataDescHandler, 0);
    }

    /**
     * Reply to the tags upload; it reports the trimmed tag string under "tag", while the exit
     * paths use "tags".
     */
    private Handler upDataTagsHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            ExitDialog.getInstance(CommunityEditIntro.this).cancel();
            switch (msg.what) {
                case 0:
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String result = json.getString("result");
                        if (result.equals("0")) {
                            /*
                             * 通知修改圈子信息界面tag有修改
                             */
                            Intent intent = new Intent();
                            intent.putExtra("tag", tags.trim());
                            CommunityEditIntro.this.setResult(1, intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }

    };

    /**
     * Uses the tags field as set by the code 5 branch just before this call.
     */
    private void upDataTags() {
        ExitDialog.getInstance(CommunityEditIntro.this).show();
        HashMap<String, String> parma = new HashMap<String, String>();
        parma.put("circledesc", "");
        parma.put("circleid", circleid);
        parma.put("circleimg", "");
        parma.put("circletags", tags);
        parma.put("backimg", "");
        parma.put("defaultimgurl", "");
        new ApiRequest(this,
                "https://app.community-server.example/index.php/Xiucai/circle/updateCircleInfo",
                parma, upDataTagsHandler, 0);
    }

    /**
     * Reply to the background upload: on success it stores the server's resimgurl and shows the
     * local file as the preview.
     */
    private Handler upDataBackgroundHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            ExitDialog.getInstance(CommunityEditIntro.this).cancel();
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        String result = json.getString("result");
                        // "data" is read before the result is checked, so a reply without it
                        // raises a JSONException and skips the update.
                        String data = json.getString("data");
                        if (result.equals("0")) {
                            JSONObject json2 = new JSONObject(data);
                            background = (String) json2.get("resimgurl");

                            // The preview is decoded from the local filePath, not downloaded from
                            // the returned URL.
                            Bitmap bitmap = decodeUriAsBitmap(Uri
                                    .fromFile(new File(filePath)));
                            iv_background.setImageBitmap(bitmap);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Reply to the head-photo upload. Case 0 has no break and falls into default, which only
     * breaks, so the outcome is the same.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            ExitDialog.getInstance(CommunityEditIntro.this).cancel();
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    try {

                        JSONObject json = new JSONObject((String) msg.obj);
                        String result = json.getString("result");
                        String data = json.getString("data");

                        if (result.equals("0")) {
                            // extras is assigned in the code 3 branch right after the upload
                            // starts, and the reply is delivered later on the main thread, so by
                            // then it is normally set.
                            if (extras != null) {
                                JSONObject json2 = new JSONObject(data);
                                photo = (String) json2.get("resimgurl");

                                // Shows the cropped file at intentpath, the same file that was
                                // uploaded.
                                Bitmap bitmap = decodeUriAsBitmap(Uri
                                        .fromFile(new File(intentpath)));
                                iv_community_photo.setImageBitmap(bitmap);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                default:
                    break;
            }

        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Each page-start and resume here is paired with a page-end and pause in onPause, for
        // analytics.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * resultCode is not checked in every branch: the gallery branches (1, 7) and the desc and tags
     * branches (4, 5) rely on data being non-null instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: // 拍照上传图片
                try {
                    // The camera wrote straight to filePath, so data is not used. When the image
                    // reports a rotation other than 0, it is re-saved through BitmapLoader2 in
                    // place before scaling.
                    if (!filePath.equals("") && ImageCompressor.readRotationDegrees(filePath) != 0) {
                        FileUtils2.saveBitmap(BitmapLoader2.loadBitmap(
                                filePath, false), filePath);
                    }
                    if (filePath != null && resultCode == RESULT_OK) {
                        // Scaling to 720 by 1280 and saving run off the main thread; the empty
                        // message then hands control back to the main thread to start the crop.
                        new Thread() {
                            public void run() {
                                FileUtils2.saveBitmap(ImageCompressor.loadScaledBitmap(
                                        filePath, 720, 1280), filePath);
                                savaBitmapHandler.sendEmptyMessage(0);
                            }
                        }.start();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (resultCode == RESULT_OK) {
                        Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 1:
                // 抽屉打开拍照图片
                if (data != null) {
                    if (data.getData() != null) {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        // Resolves the picked content URI to a file path through the MediaStore
                        // DATA column.
                        Cursor cursor = getContentResolver()
                                .query(selectedImage, filePathColumn, null, null,
                                        null);
                        if (cursor != null) {
                            int columnIndex = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            gallerypath = cursor.getString(columnIndex);
                            cursor.close();
                            filePath = gallerypath;
                        } else {
                            String tempPath = data.getDataString();
                            if (tempPath != null && tempPath.startsWith("file://")) {
                                tempPath = tempPath.replace("file://", "");
                            }
                            filePath = tempPath;
                            gallerypath = filePath;
                        }
                    }
                    // A fresh timestamped path is chosen as the scaled copy's destination, and
                    // savaBitmapHandler later crops that copy.
                    if (gallerypath != null) {
                        filePath = getFileName();
                        new Thread() {
                            public void run() {
                                FileUtils2.saveBitmap(ImageCompressor.loadScaledBitmap(gallerypath, 720,
                                        1280), filePath);
                                savaBitmapHandler.sendEmptyMessage(0);
                            }
                        }.start();
                    }
                }

                break;
            case 3:
                // RESULT_CANCELED is 0, so any other result code counts as a finished crop.
                if (resultCode != 0) {
                    if (data != null) {
                        upDataHeadImage();
                        extras = data.getExtras();
                    }
                }
                break;
            case 4:
                // !"".equals(data) is always true for an Intent, so only the null check matters.
                if (data != null && !"".equals(data)) {
                    // The new text is shown right away, before the upload reply arrives.
                    desc = data.getStringExtra("desc").toString();
                    tv_community_desc.setText(desc);
                    upDataDesc();
                }
                break;
            case 5:

                if (data != null && !"".equals(data)) {
                    tags = data.getStringExtra("tag").toString();
                    if (!TextUtils.isEmpty(tags)) {
                        final String[] tages = tags.split(" ");
                        LayoutInflater inflater = LayoutInflater.from(this);
                        // Old chips are removed before rebuilding, so repeated edits never stack
                        // duplicates. An empty tag string just clears the layout.
                        mFlowLayout.removeAllViews();
                        for (int i = 0; i < tages.length; i++) {
                            TextView textView = (TextView) inflater.inflate(
                                    R.layout.flow_item, mFlowLayout, false);
                            textView.setText(tages[i]);
                            mFlowLayout.addView(textView);
                        }
                    } else {
                        mFlowLayout.removeAllViews();
                    }
                    // Uploads even when tags became empty, which sends an empty circletags value.
                    upDataTags();

                }

                break;
            case 7:
                // 选择抽屉图片
                if (data != null) {
                    if (data.getData() != null) {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver()
                                .query(selectedImage, filePathColumn, null, null,
                                        null);
                        if (cursor != null) {
                            int columnIndex = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            gallerypath = cursor.getString(columnIndex);
                            cursor.close();
                            filePath = gallerypath;
                        } else {
                            String tempPath = data.getDataString();
                            if (tempPath != null && tempPath.startsWith("file://")) {
                                tempPath = tempPath.replace("file://", "");
                            }
                            filePath = tempPath;
                            gallerypath = filePath;
                        }
                    }
                    if (gallerypath != null) {
                        // Same gallery path resolution as code 1, but the scaled copy goes to
                        // savaBitmapBackHandler, which uploads it without cropping.
                        filePath = getFileName();
                        new Thread() {
                            public void run() {
                                FileUtils2.saveBitmap(ImageCompressor.loadScaledBitmap(gallerypath, 720,
                                        1280), filePath);
                                savaBitmapBackHandler.sendEmptyMessage(0);
                            }
                        }.start();

                    }

                }

                break;
            case 8:
                try {
                    // Background counterpart of code 0. It has the same rotation and scaling steps
                    // but ends in an upload, not a crop.
                    if (!filePath.equals("") && ImageCompressor.readRotationDegrees(filePath) != 0) {
                        FileUtils2.saveBitmap(BitmapLoader2.loadBitmap(
                                filePath, false), filePath);
                    }
                    if (filePath != null && resultCode == RESULT_OK) {
                        new Thread() {
                            public void run() {
                                FileUtils2.saveBitmap(ImageCompressor.loadScaledBitmap(
                                        filePath, 720, 1280), filePath);
                                savaBitmapBackHandler.sendEmptyMessage(0);
                            }
                        }.start();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (resultCode == RESULT_OK) {
                        Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_community_choice:
                // Type 1 routes to the background request codes (7, 8); any other type routes to
                // the head-photo codes (1, 0).
                showCamera(1);
                break;
            case R.id.rl_community_photo:
                showCamera(2);
                break;
            case R.id.iv_community_photo:
                // 点击查看大头像
                new ImagePopup(this, photo).show(iv_community_photo);
                break;
            case R.id.rl_community_tags:
                Intent intent = new Intent(CommunityEditIntro.this,
                        CommunityTags.class);
                intent.putExtra("tags", tags);
                intent.putExtra("circleid", circleid);
                // The tags screen replies under code 5 with a "tag" extra.
                startActivityForResult(intent, 5);
                break;
            case R.id.rl_community_desc:
                Intent intent1 = new Intent(CommunityEditIntro.this,
                        CommunityIntro.class);
                // Passes the label's CharSequence, which stays in step with the latest description
                // edit.
                intent1.putExtra("desc", tv_community_desc.getText());
                intent1.putExtra("circleid", circleid);
                startActivityForResult(intent1, 4);
                break;
        }
    }

    /**
     * Builds a new bottom dialog on each call and keeps it in the dialog field, so the button
     * listeners dismiss the current one.
     */
    public void showCamera(final int type) {
        view = getLayoutInflater().inflate(R.layout.photoselect_dialog, null);
        dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        window = dialog.getWindow();
        // 设置窗口弹出动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        windowParams = window.getAttributes();
        // 设置窗口显示位置
        windowParams.x = 0;
        // The window's y offset is set to the full screen height, with full width and wrapped
        // height.
        windowParams.y = CommonUtils.getScreenHeight(this
                .getApplicationContext());
        // 设置窗口显示大小
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(windowParams);
        dialog.setCanceledOnTouchOutside(true);

        view.findViewById(R.id.pickphoto).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            getLocalPic(1);
                        } else {
                            getLocalPic(2);
                        }
                        dialog.dismiss();
                    }
                });

        view.findViewById(R.id.takephoto).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            getPhonePic(1);
                        } else {
                            getPhonePic(2);
                        }
                        dialog.dismiss();
                    }
                });
        view.findViewById(R.id.tv_cancel).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        dialog.show();

    }

    public void getLocalPic(int type) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (type == 1) {
            startActivityForResult(intent, 7);
        } else {
            startActivityForResult(intent, 1);
        }
    }

    public void getPhonePic(int type) {
        String storageState = Environment.getExternalStorageState();
        // filePath is replaced before the storage check, so without mounted storage it still
        // changes even though no camera starts.
        filePath = getFileName();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("camerasensortype", 2);
            LogUtils.i("filePath:" + filePath);
            // The camera writes the full image to this file, which is why the camera branches read
            // filePath and not the returned data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(filePath)));
            if (type == 1) {
                startActivityForResult(intent, 8);
            } else {
                startActivityForResult(intent, 0);
            }
        } else {
            LogUtils.i("请检查手机是否有SD卡");
        }
    }

    /**
     * The folder is created if missing. Names have one-second resolution, so two calls within the
     * same second return the same path.
     */
    private String getFileName() {// 当天日期作为文件名返回String型

        String folder = Environment.getExternalStorageDirectory() + "/rrpImg";
        File file = new File(folder);
        if (!file.exists()) {
            file.mkdir();
        }
        Date date = new Date(); // 用当前日期作为文件名的前半部分
        SimpleDateFormat datePart = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        return folder + "/" + datePart.format(date) + ".jpg";
    }

    /**
     * Runs on the main thread after the worker saved the scaled image; it reads filePath at that
     * moment to start the crop.
     */
    Handler savaBitmapHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            Uri imageUri = Uri.fromFile(new File(filePath));
            startPhotoZoom(imageUri);
        };
    };
    /**
     * Runs on the main thread once the scaled background is saved, then starts the upload.
     */
    Handler savaBitmapBackHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            upDataBackground();
        }
    };

    /**
     * Returns null when the file cannot be opened or read; BitmapFactory also returns null for
     * data it cannot decode.
     */
    final Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    public void startPhotoZoom(Uri uri) {
        // The crop output goes to a new millisecond-stamped file, kept in intentpath for
        // upDataHeadImage and the reply handler.
        intentpath = Environment.getExternalStorageDirectory()
                + "/rrpImg/" + Calendar.getInstance().getTimeInMillis()
                + ".jpg";
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);

        intent.putExtra("output", Uri.fromFile(new File(intentpath)));
        // With return-data false, the crop app writes to the output file rather than returning the
        // bitmap in the intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Called from the code 3 branch once the cropped file at intentpath exists.
     */
    private void upDataHeadImage() {
        ExitDialog.getInstance(this).show();

        HashMap<String, String> parma = new HashMap<String, String>();
        parma.put("circledesc", "");
        parma.put("circleid", circleid);
        try {
            parma.put("circleimg", Base64Util.encodeBase64(intentpath));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // get returns null both when encodeBase64 threw, so nothing was put, and when it returned
        // null. Either way the dialog closes, a failure toast shows and no request is sent.
        if (parma.get("circleimg") == null) {
            ExitDialog.getInstance(this).cancel();
            Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT).show();
            return;
        }
        parma.put("circletags", "");
        parma.put("backimg", "");
        parma.put("defaultimgurl", "");
        new ApiRequest(this,
                "https://app.community-server.example/index.php/Xiucai/circle/updateCircleInfo",
                parma, handler, 0);

    }

    /**
     * Encodes the scaled image at filePath, with the same null check and failure toast as
     * upDataHeadImage.
     */
    final void upDataBackground() {
        ExitDialog.getInstance(this).show();
        HashMap<String, String> parma = new HashMap<String, String>();
        parma.put("circledesc", "");
        parma.put("circleid", circleid);
        parma.put("circleimg", "");
        try {
            parma.put("backimg", Base64Util.encodeBase64(filePath));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (parma.get("backimg") == null) {
            ExitDialog.getInstance(this).cancel();
            Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT).show();
            return;
        }
        parma.put("circletags", "");
        parma.put("defaultimgurl", "");
        new ApiRequest(this,
                "https://app.community-server.example/index.php/Xiucai/circle/updateCircleInfo",
                parma, upDataBackgroundHandler, 0);

    }

    @Override
    public void onBackPressed() {
        // Both paths are cleared so a later check does not reuse a stale selection before the
        // activity finishes.
        gallerypath = "";
        filePath = "";
        // Sends the shown description, tags and the current background and head URLs, including
        // ones returned by uploads made on this screen.
        Intent intent = new Intent();
        intent.putExtra("desc", tv_community_desc.getText().toString());
        intent.putExtra("tags", tags);
        intent.putExtra("backmiageurl", background);
        intent.putExtra("headurl", photo);
        CommunityEditIntro.this.setResult(1, intent);
        CommunityEditIntro.this.finish();
    }
}
