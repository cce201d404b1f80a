/*
 * Runs a design screen where the user layers a photo, a style image and text over a product
 * picture. The product is chosen by the "type" extra. On creation it requests style data from the
 * server; ApiRequest delivers the JSON reply to handler, which fills tshirtColor. Photos recorded
 * in the static BitmapLoader2 lists are processed by loading() on a worker thread after onRestart.
 * That thread decodes each one and copies it into saveDir, then imageHandler rebuilds the
 * thumbnail strip. "Next" snapshots the design frame to a JPEG and hands it to TargetActivity,
 * while back clears the shared lists and deletes saveDir.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImageItem;
import com.jaldatec.xiucai.bean.TeePhotosBean;
import com.jaldatec.xiucai.bean.TeePhotosBean.TshirtColor;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.BitmapLoader;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.FileUtils2;
import com.jaldatec.xiucai.utils.ImageCompressor;
import com.jaldatec.xiucai.utils.ImageOptions;
import com.jaldatec.xiucai.utils.glide.GlideLoader;
import com.jaldatec.xiucai.view.TouchImageView;
import com.jaldatec.xiucai.view.TouchTextView;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

/**
 * 衣服设计界面
 *
 */
public class DesignTshirtActivity extends Activity implements OnClickListener {
    /**
     * Style entries from the server reply, each with a thumbnail imgurl and an imglist of variants
     * whose color field is matched against the shirt color. It stays empty until a successful
     * reply arrives, which is why the style tab requests the data again when it finds it empty.
     */
    ArrayList<TshirtColor> tshirtColor = new ArrayList<TshirtColor>();//T恤颜色

    private ImageView iv_design_tshirt;//T恤
    private ImageView iv_design_back;//背景
    private ImageView material_image;//图片【素材】
    private ImageView style_image;//款式
    private ImageView text_image;//文字
    private TextView tv_design_photo;//上传照片
    private TextView tv_design_photograph;//拍摄照片
    private TextView style_textview;//款式（下面的）
    private TextView text_textview;//文字（下面的）
    private TextView material_textview;
    private TextView tv_right, tv_center;//下一步、标题
    private RelativeLayout iv_design_white;//白
    private RelativeLayout iv_design_black;//黑
    FrameLayout rl_design_material;//素材图片框架
    FrameLayout rl_design_style;//款式图片框架
    private FrameLayout rl_design_text, fl_design_tshirt; //文字框架
    LinearLayout ll_design_photo;//用户上传照片框架
    private LinearLayout ll_material;//【素材】布局
    private LinearLayout ll_style;//【款式】布局
    private LinearLayout ll_text;//文字编辑框的布局
    EditText et_design_tshirt;//文字编辑框
    private SeekBar t_shirt_seekbar;
    /**
     * Decides which imglist variant a style thumbnail loads: 0 matches variants with color "1" and
     * 1 matches color "2". It is also passed on to TargetActivity as the "color" extra.
     */
    private int colorType = 0;//衬衫颜色：0-白色，1-黑色
    private HorizontalScrollView hs_style;//款式的水平滚动条
    private RelativeLayout rl_choice_color;// 用于控制马克杯、手机壳、相框无下面的一小块细布局
    private View materialLayout;
    private View styleLayout;
    private View textLayout;
    TouchImageView touchImage;
    TouchImageView styleImage;
    TouchTextView touchText;
    /**
     * Path of the style image currently shown, or "" when none is shown; selecting the same path
     * again clears it.
     */
    private String stylePath = "";//款式图片路径
    /**
     * Local path of the photo currently shown in the material layer, or "" when none is shown. It
     * is sent to TargetActivity as "srcPath".
     */
    String photoPath = "";//用户选择的照片路径

    TeePhotosBean bean;//T恤信息实体

    /**
     * Read from the launching intent; values "1" to "4" select the background, product picture and
     * title in initView.
     */
    private String type = "";//设计类型

    /**
     * Receives two messages: what 0 carries the server reply string (0 is the code initData passes
     * to ApiRequest), and what 2 is the delayed offline notice.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    try {
                        String result = (String) msg.obj;
                        JSONObject jsonObject = new JSONObject(result);
                        // Only a "result" value of "0" is accepted. Any other value, or a parse
                        // that returns null, leaves tshirtColor holding its previous contents.
                        String errorcode = jsonObject.getString("result");
                        if (errorcode.equals("0")) {
                            bean = CommonUtils.parseJson(result, TeePhotosBean.class);
                            if (bean != null) {
                                tshirtColor = bean.data;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    CommonUtils.showToast(DesignTshirtActivity.this, "网络未连接，请检查您的网络");
                    break;

                default:
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_tshirt);
        type = getIntent().getStringExtra("type");
        initView();
        initData();
    }

    /**
     * When the device is offline, message 2 is posted with a one second delay, so the toast
     * appears shortly after the screen opens. Otherwise the request goes out with empty parameters
     * and the reply comes back to handler as what 0.
     */
    private void initData() {
        if (CommonUtils.isNetworkUnavailable(this)) {
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessageDelayed(msg, 1000);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            new ApiRequest(this, "https://app.example/index.php/Shop/Tee/getPhotos", params, handler, 0);
        }
    }

    private void initView() {
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("T恤设计");
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("下一步");
        tv_right.setOnClickListener(this);
        t_shirt_seekbar = (SeekBar) findViewById(R.id.t_shirt_seekbar);
        t_shirt_seekbar.setProgress(10);
        // Twenty-four text colors, indexed 0 to 23, that the seekbar progress selects from.
        final int[] tShirtColors = new int[]{
                R.color.color_27231b, R.color.color_030303, R.color.color_140c16,
                R.color.color_1e1c1f, R.color.color_27253b, R.color.color_2b276a,
                R.color.color_2a428d, R.color.color_905ab9, R.color.color_db73ab,
                R.color.color_ed587c, R.color.color_f0857f, R.color.color_f4775e,
                R.color.color_f87045, R.color.color_c76062, R.color.color_8f4c5c,
                R.color.color_413c58, R.color.color_8f303e, R.color.color_354a61,
                R.color.color_27382a, R.color.color_2b2612, R.color.color_090a0c,
                R.color.color_253138, R.color.color_ebe6de, R.color.color_c5c6be};
        t_shirt_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 100 picks index 23. Above 4 the index is progress/4 - 1, so 40 gives 9
                // and 96 gives 23. From 0 to 4 the index is progress/4, so 3 gives 0 and 4 gives
                // 1. Nothing changes until the text layer exists.
                if (touchText != null) {
                    if(progress==100){
                        touchText.setColor(tShirtColors[23]);
                    }else if (progress > 4) {
                        touchText.setColor(tShirtColors[progress / 4 - 1]);
                    } else {
                        touchText.setColor(tShirtColors[progress / 4]);
                    }
                }

            }
        });

        //文件夹
        feedid = UUID.randomUUID().toString();
        // saveDir is a fresh folder per screen, named after the random feedid. Camera shots and
        // the processed copies written by loading() go here, and back deletes the whole folder.
        saveDir = Environment.getExternalStorageDirectory() + "/rrpImg/" + feedid;
        materialLayout = findViewById(R.id.ll_material);
        styleLayout = findViewById(R.id.ll_style);
        textLayout = findViewById(R.id.ll_text);
        materialLayout.setOnClickListener(this);
        styleLayout.setOnClickListener(this);
        textLayout.setOnClickListener(this);

        material_image = (ImageView) findViewById(R.id.material_image);
        style_image = (ImageView) findViewById(R.id.style_image);
        text_image = (ImageView) findViewById(R.id.text_image);
        text_textview = (TextView) findViewById(R.id.text_textview);
        style_textview = (TextView) findViewById(R.id.style_textview);
        material_textview = (TextView) findViewById(R.id.material_textview);
        material_image.setImageResource(R.drawable.ic_material_se);
        iv_design_white = (RelativeLayout) findViewById(R.id.iv_design_white);
        iv_design_white.setOnClickListener(this);
        iv_design_black = (RelativeLayout) findViewById(R.id.iv_design_black);
        iv_design_black.setOnClickListener(this);
        rl_design_material = (FrameLayout) findViewById(R.id.rl_design_material);
        rl_design_text = (FrameLayout) findViewById(R.id.rl_design_text);
        rl_design_style = (FrameLayout) findViewById(R.id.rl_design_style);
        iv_design_back = (ImageView) findViewById(R.id.iv_design_back);
        tv_design_photo = (TextView) findViewById(R.id.tv_design_photo);
        tv_design_photo.setOnClickListener(this);
        tv_design_photograph = (TextView) findViewById(R.id.tv_design_photograph);
        tv_design_photograph.setOnClickListener(this);
        ll_design_photo = (LinearLayout) findViewById(R.id.ll_design_photo);
        // Caps the number of selected photos at 4. onActivityResult adds a camera shot only while
        // fewer than this many are selected.
        BitmapLoader2.loadCount = 4;
        ll_material = (LinearLayout) findViewById(R.id.ll_material_layout);
        ll_style = (LinearLayout) findViewById(R.id.ll_style_layout);
        hs_style = (HorizontalScrollView) findViewById(R.id.hs_style);
        rl_choice_color = (RelativeLayout) findViewById(R.id.rl_choice_color);
        ll_text = (LinearLayout) findViewById(R.id.ll_text_layout);
        ll_text.setOnClickListener(this);
        fl_design_tshirt = (FrameLayout) findViewById(R.id.fl_design_tshirt);
        iv_design_tshirt = (ImageView) findViewById(R.id.iv_design_tshirt);


        // Types 2 to 4 hide the shirt color row, since only type "1" offers white and black. A
        // type outside "1" to "4" keeps the layout's default images and the "T恤设计" title set
        // above.
        switch (type) {
            case "1":
                GlideLoader.getInstance().loadResource(this, iv_design_back, R.drawable.bg_design_tshirt_white);
                GlideLoader.getInstance().loadResource(this, iv_design_tshirt, R.drawable.ic_tshirt_front);
                tv_center.setText("T恤设计");
                break;
            case "2":
                GlideLoader.getInstance().loadResource(this, iv_design_back, R.drawable.bg_tshirt_mug);
                GlideLoader.getInstance().loadResource(this, iv_design_tshirt, R.drawable.ic_tshirt_front_mug);
                rl_choice_color.setVisibility(View.GONE);
                tv_center.setText("马克杯设计");
                break;
            case "3":
                GlideLoader.getInstance().loadResource(this, iv_design_back, R.drawable.bg_tshirt_case);
                GlideLoader.getInstance().loadResource(this, iv_design_tshirt, R.drawable.ic_tshirt_front_case);
                rl_choice_color.setVisibility(View.GONE);
                tv_center.setText("手机壳设计");
                break;
            case "4":
                GlideLoader.getInstance().loadResource(this, iv_design_back, R.drawable.bg_tshirt_frame);
                GlideLoader.getInstance().loadResource(this, iv_design_tshirt, R.drawable.ic_tshirt_front_frame);
                rl_choice_color.setVisibility(View.GONE);
                tv_center.setText("相框设计");
                break;
        }
        et_design_tshirt = (EditText) findViewById(R.id.et_design_tshirt);
        findViewById(R.id.iv_back).setOnClickListener(this);
        et_design_tshirt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = et_design_tshirt.getText().toString();

                // An empty field is replaced by a single space, so the text layer is never given
                // an empty string.
                touchText.setText(text.equals("") ? " " : text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The screen opens on the material tab: every tab is reset first, and then the material
        // tab is highlighted and its panel shown.
        clearSelection();
        ll_material.setVisibility(View.VISIBLE);
        material_image.setImageResource(R.drawable.ic_material_se);
        material_textview.setTextColor(getResources().getColor(R.color.bottom_color));
    }

    /**
     * 图片预览
     */
    final void setInflaterImageView(String path) {
        // Acts as a toggle: passing the path already shown removes the photo layer and clears
        // photoPath, without loading anything.
        if (photoPath.equals(path)) {
            photoPath = "";
            rl_design_material.removeAllViews();
            return;
        }
        photoPath = path;

        // The dialog serves as a busy indicator and is cancelled in the failed, complete and
        // cancelled callbacks alike, so it never stays open after a load ends.
        ExitDialog.getInstance(this).show();
        ImageLoader.getInstance().loadImage("file://" + path, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ExitDialog.getInstance(DesignTshirtActivity.this).cancel();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A new touch view replaces whatever the material frame held, so at most one photo
                // layer exists at a time.
                touchImage = new TouchImageView(DesignTshirtActivity.this, loadedImage);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                touchImage.setLayoutParams(params);
                rl_design_material.removeAllViews();
                rl_design_material.addView(touchImage);
                ExitDialog.getInstance(DesignTshirtActivity.this).cancel();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                ExitDialog.getInstance(DesignTshirtActivity.this).cancel();
            }
        });

    }

    /**
     * 文字预览
     */
    private void setInflaterTextView() {
        // The text layer is created once, on the first visit to the text tab, and reused
        // afterwards. Until then the seekbar has no effect.
        if (touchText == null) {
            touchText = new TouchTextView(this, et_design_tshirt);
            rl_design_text.addView(touchText);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            touchText.setLayoutParams(params);
        }
    }

    /**
     * 款式图片预览
     */
    final void setInflaterStyleImageView(String path) {
        // Same toggle as the photo layer, except that the path is a server URL and is passed to
        // the loader unchanged.
        if (stylePath.equals(path)) {
            stylePath = "";
            rl_design_style.removeAllViews();
            return;
        }
        stylePath = path;
        ExitDialog.getInstance(this).show();
        ImageLoader.getInstance().loadImage(path, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ExitDialog.getInstance(DesignTshirtActivity.this).cancel();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Replaces any earlier style image, so only one style layer is shown; the tab
                // handlers enable or disable it through styleImage.
                styleImage = new TouchImageView(DesignTshirtActivity.this, loadedImage);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                styleImage.setLayoutParams(params);
                rl_design_style.removeAllViews();
                rl_design_style.addView(styleImage);
                ExitDialog.getInstance(DesignTshirtActivity.this).cancel();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                ExitDialog.getInstance(DesignTshirtActivity.this).cancel();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_design_photo:// 上传照片
                Intent intent = new Intent();
                intent.setClass(this, TestPicActivity.class);
                startActivity(intent);
                break;
            // Switches to white: the white background and front images are reloaded, and the style
            // strip is rebuilt so that its thumbnails load color "1" variants.
            case R.id.iv_design_white:// 白色衬衫
                colorType = 0;
                GlideLoader.getInstance().loadResource(this, iv_design_back, R.drawable.bg_design_tshirt_white);
                GlideLoader.getInstance().loadResource(this, iv_design_tshirt, R.drawable.ic_tshirt_front);
                ll_style.removeAllViews();
                // Each thumbnail is tagged with its list index, so that the click handler can find
                // its tshirtColor entry.
                for (int i = 0; i < tshirtColor.size(); i++) {
                    ImageView iv = new ImageView(this);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(CommonUtils.dip2px(this, 50), CommonUtils.dip2px(this, 50));
                    iv.setLayoutParams(params);
                    iv.setPadding(5, 5, 0, 5);
                    iv.setTag(i);
                    ImageLoader.getInstance().displayImage(tshirtColor.get(i).imgurl, iv, ImageOptions.avatarOptions);
                    iv.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            int index = (Integer) v.getTag();
                            ArrayList<TshirtColor.Imglist> imglist2 = tshirtColor.get(index).imglist;
                            // Every variant whose color matches is passed in turn to
                            // setInflaterStyleImageView. Because of the toggle there, tapping a
                            // thumbnail whose variant is already shown removes it instead.
                            for (int i = 0; i < imglist2.size(); i++) {
                                if (imglist2.get(i).color.equals("1")) {
                                    setInflaterStyleImageView(imglist2.get(i).imgurl);
                                }
                            }
                        }
                    });
                    ll_style.addView(iv);
                }
                break;
            case R.id.iv_design_black:// 黑色衬衫
                // Switches to black: only colorType and the style strip change here, and the
                // rebuilt thumbnails load color "2" variants.
                colorType = 1;
                ll_style.removeAllViews();
                for (int i = 0; i < tshirtColor.size(); i++) {
                    ImageView iv = new ImageView(this);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(CommonUtils.dip2px(this, 50), CommonUtils.dip2px(this, 50));
                    iv.setLayoutParams(params);
                    iv.setPadding(5, 5, 0, 5);
                    iv.setTag(i);
                    ImageLoader.getInstance().displayImage(tshirtColor.get(i).imgurl, iv, ImageOptions.avatarOptions);
                    iv.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            int index = (Integer) v.getTag();
                            ArrayList<TshirtColor.Imglist> imglist2 = tshirtColor.get(index).imglist;
                            for (int i = 0; i < imglist2.size(); i++) {
                                if (imglist2.get(i).color.equals("2")) {
                                    setInflaterStyleImageView(imglist2.get(i).imgurl);
                                }
                            }
                        }
                    });
                    ll_style.addView(iv);
                }
                break;
            case R.id.tv_design_photograph:// 拍摄照片
                // The camera writes straight to a file in saveDir, so external storage must be
                // mounted. filePath is kept in a field because onActivityResult reads it back
                // under request code 4.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    filePath = getFileName();
                    file = new File(filePath);
                    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent1.putExtra("orientation", 0);
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(file));// 图片路径
                    startActivityForResult(intent1, 4);
                } else {
                    LogUtils.i("请检查手机是否有SD卡");
                }
                break;
            case R.id.ll_material:// 点击素材
                clearSelection();
                material_image.setImageResource(R.drawable.ic_material_se);
                material_textview.setTextColor(getResources().getColor(R.color.bottom_color));
                ll_material.setVisibility(View.VISIBLE);

                if (touchText != null) {
                    touchText.setIsEnabled(false);
                }
                if (styleImage != null) {
                    styleImage.setIsEnabled(false);
                }
                if (touchImage != null) {
                    touchImage.setIsEnabled(true);
                }
                break;
            case R.id.ll_style:// 点击款式
                clearSelection();
                style_image.setImageResource(R.drawable.ic_style_se);
                style_textview.setTextColor(getResources().getColor(R.color.bottom_color));
                hs_style.setVisibility(View.VISIBLE);
                ll_style.removeAllViews();
                // The refetch does not wait for the reply, so with an empty list the strip built
                // below stays empty until the tab or a color is chosen again.
                if (tshirtColor.size() == 0)
                    initData();
                if (colorType == 0) {
                    for (int i = 0; i < tshirtColor.size(); i++) {
                        ImageView iv = new ImageView(this);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(CommonUtils.dip2px(
                                this, 50), CommonUtils.dip2px(this, 50));
                        iv.setLayoutParams(params);
                        iv.setPadding(5, 5, 0, 5);
                        iv.setTag(i);
                        ImageLoader.getInstance().displayImage(tshirtColor.get(i).imgurl, iv, ImageOptions.avatarOptions);
                        iv.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                int index = (Integer) v.getTag();
                                ArrayList<TshirtColor.Imglist> imglist2 = tshirtColor.get(index).imglist;
                                for (int i = 0; i < imglist2.size(); i++) {
                                    if (imglist2.get(i).color.equals("1")) {
                                        setInflaterStyleImageView(imglist2.get(i).imgurl);
                                    }
                                }
                            }
                        });
                        ll_style.addView(iv);
                    }
                } else {
                    for (int i = 0; i < tshirtColor.size(); i++) {
                        ImageView iv = new ImageView(this);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(CommonUtils.dip2px(this, 50), CommonUtils.dip2px(this, 50));
                        iv.setLayoutParams(params);
                        iv.setPadding(5, 5, 0, 5);
                        iv.setTag(i);
                        ImageLoader.getInstance().displayImage(tshirtColor.get(i).imgurl, iv, ImageOptions.avatarOptions);
                        iv.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                int index = (Integer) v.getTag();
                                ArrayList<TshirtColor.Imglist> imglist2 = tshirtColor.get(index).imglist;
                                for (int i = 0; i < imglist2.size(); i++) {
                                    if (imglist2.get(i).color.equals("2")) {
                                        setInflaterStyleImageView(imglist2.get(i).imgurl);
                                    }
                                }
                            }
                        });
                        ll_style.addView(iv);
                    }
                }

                // Only the style layer is left enabled, matching the selected tab; the material
                // and text tabs do the same for their own layers.
                if (touchImage != null) {
                    touchImage.setIsEnabled(false);
                }
                if (touchText != null) {
                    touchText.setIsEnabled(false);
                }
                if (styleImage != null) {
                    styleImage.setIsEnabled(true);
                }
                break;
            case R.id.ll_text:// 点击文字
                clearSelection();
                text_image.setImageResource(R.drawable.ic_text_normal_se);
                text_textview.setTextColor(getResources().getColor(R.color.bottom_color));
                ll_text.setVisibility(View.VISIBLE);

                setInflaterTextView();
                if (touchImage != null) {
                    touchImage.setIsEnabled(false);
                }
                if (touchText != null) {
                    touchText.setIsEnabled(true);
                }
                if (styleImage != null) {
                    styleImage.setIsEnabled(false);
                }
                break;

            case R.id.tv_right:// 下一步
                // At least one of the three layers must contain a view before a snapshot is taken.
                if (rl_design_material.getChildCount() == 0
                        && rl_design_style.getChildCount() == 0
                        && rl_design_text.getChildCount() == 0) {
                    CommonUtils.showToast(this, "您没有添加任何元素!");
                    return;
                }

                // The text layer is disabled before the drawing cache is built, so the capture
                // reflects its disabled state.
                if(touchText!=null){
                    touchText.setIsEnabled(false);
                }
                // The drawing cache of the design frame captures the product picture together with
                // all three layers as one bitmap.
                fl_design_tshirt.setDrawingCacheEnabled(true);
                fl_design_tshirt.buildDrawingCache();
                Bitmap cacheBitmap = fl_design_tshirt.getDrawingCache();
                // On a failed save this is "", and it is passed on unchanged.
                String tshirtPath=saveBitmap(cacheBitmap);
                Intent targetIntent = new Intent(this, TargetActivity.class);
                targetIntent.putExtra("tshirtPath",tshirtPath);
                targetIntent.putExtra("srcPath",photoPath);
                targetIntent.putExtra("color",colorType);
                targetIntent.putExtra("type",type);
                startActivity(targetIntent);
                // Unlike the back button, this leaves the BitmapLoader2 lists and saveDir in place
                // when the screen closes.
                finish();
                break;
            case R.id.iv_back:
                // The photo lists are static and shared, so they are cleared here to keep the next
                // session from starting with this one's photos.
                BitmapLoader2.bitmapList.clear();
                BitmapLoader2.selectedImageItems.clear();
                BitmapLoader2.counter = 0;
                CommonUtils.deleteFolder(saveDir);
                finish();
                break;
            default:

                break;
        }
    }

    /**
     * 保存图片
     *
     * @param bitmap
     * @return 保存的文件路径，失败时为空字符串
     */
    public String saveBitmap(Bitmap bitmap) {
        // The file is written directly under rrpImg and named after the current time in
        // milliseconds, outside saveDir, so deleting saveDir does not remove it. JPEG quality is
        // 100, and the method returns "" when any step throws.
        String filePath="";
        File file = new File(Environment.getExternalStorageDirectory()+ "/rrpImg/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        // Removes any older file with the same name before writing.
        if (file.exists()){
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            filePath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return filePath;
    }

    /**
     * Target path of the last camera shot, set just before the capture intent is started.
     */
    private String filePath;
    private String saveDir;
    String feedid;
    File file = null;

    /**
     * Creates rrpImg first and then saveDir inside it, because mkdir makes only one level. The
     * name is a timestamp to the second, so two shots taken in the same second would get the same
     * path.
     */
    private String getFileName() {
        File file = new File(Environment.getExternalStorageDirectory() + "/rrpImg/");
        if (!file.exists()) {
            file.mkdir();
        }
        File tempFile = new File(saveDir);
        if (!tempFile.exists()) {
            tempFile.mkdir();
        }

        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String fileName = saveDir + "/" + simpleDateFormat.format(date) + ".jpg";
        return fileName;
    }

    /**
     * Resets all three tabs to their unselected icons and colors and hides every panel. Each
     * caller then highlights exactly one tab.
     */
    private void clearSelection() {
        style_textview.setTextColor(getResources().getColor(R.color.common_text_color));
        text_textview.setTextColor(getResources().getColor(R.color.common_text_color));
        material_textview.setTextColor(getResources().getColor(R.color.common_text_color));
        material_image.setImageResource(R.drawable.ic_material_un);
        style_image.setImageResource(R.drawable.ic_style_un);
        text_image.setImageResource(R.drawable.ic_text_normal);
        ll_material.setVisibility(View.GONE);
        hs_style.setVisibility(View.GONE);
        ll_text.setVisibility(View.GONE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4:
                // -1 is RESULT_OK. The shot's path serves as both image and thumbnail path, and it
                // is decoded later by loading(), which onRestart starts.
                if (BitmapLoader2.selectedImageItems.size() < BitmapLoader2.loadCount && resultCode == -1) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.imagePath = filePath;
                    imageItem.thumbnailPath = filePath;
                    BitmapLoader2.selectedImageItems.add(imageItem);
                    BitmapLoader2.cacheEnabled = true;
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the picker or the camera restarts this activity, so items added there are
        // decoded and shown here, after onActivityResult has added a camera shot.
        imageHandler.post(this::loading);
    }

    /**
     * Handles what 1 by rebuilding the thumbnail strip from bitmapList. Each position in
     * bitmapList corresponds to the same position in selectedImageItems, and the tags below depend
     * on that match.
     */
    Handler imageHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (BitmapLoader2.bitmapList.size() > 0) {
                        ll_design_photo.removeAllViews();
                        for (int i = 0; i < BitmapLoader2.bitmapList.size(); i++) {
                            final View inflate = LayoutInflater.from(DesignTshirtActivity.this).inflate(R.layout.image_views, null);


                            ImageView iv_img = (ImageView) inflate.findViewById(R.id.iv_img);
                            ImageView iv_delete = (ImageView) inflate.findViewById(R.id.iv_delete);
                            iv_delete.setTag(i);
                            iv_delete.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Takes the lock that loading() holds while processing. It
                                    // removes the entry from both lists at the same index and
                                    // decrements counter, so that counter keeps matching the
                                    // number of processed items.
                                    int index = (Integer) v.getTag();
                                    synchronized (BitmapLoader2.selectedImageItems) {
                                    if (photoPath.equals(BitmapLoader2.selectedImageItems.get(index).imagePath)) {
                                        rl_design_material.removeAllViews();
                                        photoPath = "";
                                    }
                                    String path = BitmapLoader2.selectedImageItems.get(index).imagePath;

                                    // The name is the text between the last "/" and the last ".",
                                    // so ".../DCIM/shot.jpg" gives "shot". The copy deleted is the
                                    // one loading() wrote under feedid.
                                    String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                    FileUtils2.deleteFile(feedid + "/" + name + ".jpg");
                                    BitmapLoader2.bitmapList.remove(index);
                                    BitmapLoader2.selectedImageItems.remove(index);
                                    BitmapLoader2.counter--;
                                    }
                                    imageHandler.sendEmptyMessage(1);


                                }
                            });

                            // Each thumbnail is the bitmap cropped to a centered 100-pixel square.
                            Bitmap bitmap = ImageCompressor.cropCenterSquare(BitmapLoader2.bitmapList.get(i), 100);
                            iv_img.setImageBitmap(bitmap);
                            iv_img.setTag(i);
                            iv_img.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    int index = (Integer) v.getTag();
                                    // Tapping a thumbnail shows that photo in the material layer,
                                    // or removes it if it is already shown.
                                    String imagePath = BitmapLoader2.selectedImageItems.get(index).imagePath;
                                    setInflaterImageView(imagePath);
                                }
                            });
                            ll_design_photo.addView(inflate);
                        }
                    } else {
                        ll_design_photo.removeAllViews();
                    }
            }
            return true;
        }
    });

    /**
     * counter counts the items already processed, so each run handles only the items from counter
     * up to the list size. With counter 2 and 4 items, items 2 and 3 are processed and three
     * what-1 messages are sent: one per item and one at the end.
     */
    public void loading() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                synchronized (BitmapLoader2.selectedImageItems) {
                while (BitmapLoader2.counter != BitmapLoader2.selectedImageItems.size()) {
                    // With an empty list the thread returns inside the loop and sends no final
                    // refresh message.
                    if (BitmapLoader2.selectedImageItems.size() == 0) return;
                    ImageItem selectedImageItem = BitmapLoader2.selectedImageItems.get(BitmapLoader2.counter);
                    String imagePath = selectedImageItem.imagePath;
                    String imagePathThumbnail = selectedImageItem.thumbnailPath;
                    if (CommonUtils.isEmpty(imagePathThumbnail)) {
                        imagePathThumbnail = imagePath;
                    }
                    // The bitmap is looked up in the cache by thumbnail path, then by image path,
                    // and is decoded from the file only if neither lookup finds it.
                    Bitmap bitmap = BitmapLoader2.bitmapMap.get(imagePathThumbnail);
                    if (bitmap == null) {
                        bitmap = BitmapLoader2.bitmapMap.get(imagePath);
                        if (bitmap == null) {
                            bitmap = BitmapLoader.decodeSampledBitmap(imagePath, imagePath, false);
                        }
                    }
                    BitmapLoader2.bitmapList.add(bitmap);
                    String name = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.lastIndexOf("."));
                    // The definition setting chooses between writing a compressed copy and copying
                    // the original file, both into the feedid folder under the name computed
                    // above.
                    if(!AppSettings.getInstance(DesignTshirtActivity.this).isDefinition()){
                        ImageCompressor.saveCompressedImage(imagePath, feedid, name +"", DesignTshirtActivity.this);
                    } else {
                        ImageCompressor.copyImageToDir(imagePath, feedid, name +"");
                    }
                    BitmapLoader2.counter++;
                    Message message = new Message();
                    message.obj = name;
                    message.what = 1;
                    imageHandler.sendMessage(message);
                }
                }
                Message message = new Message();
                message.what = 1;
                imageHandler.sendMessage(message);
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared photo state and deletes saveDir, as the back icon does, so the next
        // design session starts empty.
        BitmapLoader2.bitmapList.clear();
        BitmapLoader2.selectedImageItems.clear();
        BitmapLoader2.counter = 0;
        CommonUtils.deleteFolder(saveDir);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page and session tracking start here and are ended in onPause, so each start has a
        // matching end.
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page and session tracking started in onResume.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
