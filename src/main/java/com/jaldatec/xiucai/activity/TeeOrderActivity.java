/*
 * Shows an order confirmation screen for a product whose seller, image list, description, unit
 * price, count and product type arrive in the launching Intent's extras. The buyer picks quantity,
 * style or variant, garment size, delivery address and payment method, and the code then creates
 * an order on the server and hands it to the chosen payment path. onCreate reads the extras,
 * computes the starting total, builds the views and asks the server for the wallet balance through
 * puresHandler. Pressing pay posts the order, and handler stores the returned order id and notify
 * URLs before dispatching on paytype to balance or Alipay payment. Click handlers update allPrice,
 * sex, sizeString, paytype, addressid and needPayFlag, which the order request and payment methods
 * read later.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.CreateOrderBean;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.AlipayHelper;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DoubleArithmetic;
import com.jaldatec.xiucai.utils.ImageOptions;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as its own click listener for the header, avatar, chat, quantity, address, payment and
 * style views, while the size cells use sizeListener instead.
 */
public class TeeOrderActivity extends Activity implements View.OnClickListener {
    private TextView tv_xtname, tv_name, tv_desc, tv_price, tv_sum,
            tv_price_add, tv_price_sub, tv_allprice, tv_number;
    TextView tv_pay;
    private TextView tv_address_name, tv_tel;
    private TextView tv_address;
    private TextView tv_size_m, tv_size_t, tv_size_w;
    private View layout_size_w, layout_size_m, layout_size_t, rl_address;
    private ImageView iv_userhead, iv_chat;
    /**
     * type is the product kind code, "1" to "4", switched on in initViews and onClick; touuid
     * identifies the seller and goes into the order params and the profile and chat intents.
     */
    private String userimg, xtname, username, subject, touuid, type;
    String feedcontent;
    private double onePrice;
    private LinearLayout ll_chima;
    private TextView tv_nankuan, tv_nvkuan, tv_tongkuan;
    TextView tv_yue;
    private ImageView iv_qianbaokuang, iv_zhifubaokuang, iv_weixinkuang;
    String xtfeedid;
    /**
     * Running total shown in tv_allprice. The quantity buttons adjust it by adding or subtracting
     * onePrice rather than recomputing it from the count, so it depends on the starting value set
     * in onCreate.
     */
    double allPrice;
    /**
     * Wallet balance that setNeedPay compares against allPrice. It starts at 0 and, lacking a
     * private modifier, can be written by other classes in this package.
     */
    double money_yue = 0;
    private View tv_left;
    private TextView tv_center;
    /**
     * Product kind label sent as the "subject" order param. Only the type switch in initViews sets
     * it, so it stays null when type is empty or unrecognised.
     */
    private String size;
    /**
     * Garment size code, sent as "size" only when type is "1". Its default equals what
     * sizeListener assigns for the first cell, tv_size_170_50.
     */
    String sizeString = "165/88A"; // 尺码
    /**
     * 1 is balance, 2 is Alipay, 3 is WeChat. The default of 1 means balance payment is used if
     * the buyer never taps a payment row.
     */
    int paytype = 1;
    /**
     * Style or variant value. For type "1" it holds "0", "1" or "2"; for the other types it holds
     * the variant label text. It is sent as "sex", and also as "size" for non-"1" types.
     */
    private String sex = "0";
    /**
     * onClick preselects index 0, 6 and 11 when the m, w and t style buttons are tapped, so the
     * order of these ids matters.
     */
    int[] sizeArr = {R.id.tv_size_170_50, R.id.tv_size_175_50, R.id.tv_size_175_55, R.id.tv_size_180_60, R.id.tv_size_180_65, R.id.tv_size_185_65, R.id.tv_size_w_44, R.id.tv_size_w_45, R.id.tv_size_w_46, R.id.tv_size_w_47, R.id.tv_size_w_48, R.id.tv_size_120_120, R.id.tv_size_140_140, R.id.tv_size_160_160, R.id.tv_size_165_165, R.id.tv_size_170_170, R.id.tv_size_175_175,
            R.id.tv_size_180_180, R.id.tv_size_185_185};
    /**
     * Filled in initViews in the same order as sizeArr.
     */
    TextView[] sizeTextViews = new TextView[sizeArr.length];
    private String in_notify_url, tip_notify_url;
    /**
     * True when the balance is below the total; qianbaoPay refuses balance payment while it is
     * set. Only the quantity buttons call setNeedPay, so it stays false until the quantity
     * changes.
     */
    private boolean needPayFlag = false;
    ProgressDialog dialog;
    ImageView iv_tee;
    public ArrayList<ImgList> imgList;
    String aliaccount = "", aliusername = "";
    /**
     * Set from the create-order reply. alipay and balancePay both send it, so they must only run
     * after handler has processed a successful reply.
     */
    String orderid;
    /**
     * Last parsed create-order reply; alipay reads its notify URL from bean.data, so it is null
     * before the first successful reply.
     */
    CreateOrderBean bean;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tee_order);
        // getExtras returns null when the Intent carries no extras, so the launching screen must
        // always supply them.
        Bundle bundle = getIntent().getExtras();
        userimg = bundle.getString("userurl");
        xtname = bundle.getString("xtname");
        username = bundle.getString("username");
        feedcontent = bundle.getString("feedContent");
        touuid = bundle.getString("touuid");
        xtfeedid = bundle.getString("xtfeedid");
        subject = bundle.getString("subject");
        onePrice = bundle.getDouble("price");
        type = bundle.getString("type");
        imgList = (ArrayList<ImgList>) bundle.getSerializable("imagelist");
        // When count is present, the total is the unit price times the count, e.g. price 59.0 with
        // count "2" gives 118.0; Double.valueOf throws NumberFormatException if count is not
        // numeric.
        String count = bundle.getString("count");
        if (CommonUtils.isNotEmpty(onePrice + "")
                && CommonUtils.isNotEmpty(count)) {
            allPrice = DoubleArithmetic.multiply2(onePrice,
                    Double.valueOf(count));
        } else {
            // With no count the total is a single unit price.
            allPrice = onePrice;
        }
        // Must run before tv_sum and tv_number are written below, because initViews is where those
        // fields are assigned.
        initViews();
        if (CommonUtils.isNotEmpty(count)) {
            tv_sum.setText(count);
            tv_number.setText(count);
        }

        // Shows a progress dialog and requests the wallet balance; the reply goes to puresHandler.
        requestPures();
    }

    /**
     * Binds every view, loads the avatar and product image, wires listeners and relabels the style
     * buttons for the product type.
     */
    private void initViews() {
        tv_left = findViewById(R.id.tv_left);
        tv_left.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("确认订单");
        iv_userhead = (ImageView) findViewById(R.id.civ_user_head);
        ImageLoader.getInstance().loadCircleUrl(this, iv_userhead, userimg);
        iv_userhead.setOnClickListener(this);
        iv_tee = (ImageView) findViewById(R.id.iv_img);
        ll_chima = (LinearLayout) findViewById(R.id.ll_chima);
        // The placeholder stays until the first image finishes loading; with no images the view is
        // hidden instead.
        iv_tee.setImageResource(R.drawable.bg_viewpager);
        if (imgList != null && imgList.size() > 0) {
            String imageUrl = imgList.get(0).srcimgurl;
            if (CommonUtils.isNotEmpty(imageUrl)) {
                // Only the completion callback does anything, so on failure or cancellation the
                // placeholder remains.
                com.jaldatec.xiucai.utils.glide.ImageLoader.getInstance().loadImage(imageUrl, ImageOptions.avatarOptions,
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri,
                                                         View img) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri,
                                                        View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri,
                                                          View img, Bitmap bitmap) {
                                // resizeBitmap with 120 returns an array, and only its first
                                // bitmap is used. Its width and height become the view's size, so
                                // FIT_XY draws the bitmap without distortion.
                                Bitmap[] bm = CommonUtils.resizeBitmap(bitmap,
                                        120);
                                // These are LinearLayout.LayoutParams per the import, which fits
                                // iv_tee being placed inside a LinearLayout.
                                LayoutParams layoutParams = new LayoutParams(
                                        bm[0].getWidth(), bm[0].getHeight());
                                iv_tee.setImageBitmap(bm[0]);
                                iv_tee.setScaleType(ScaleType.FIT_XY);
                                iv_tee.setLayoutParams(layoutParams);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri,
                                                           View view) {

                            }
                        });
                iv_tee.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } else {
            iv_tee.setVisibility(View.GONE);
        }
        tv_desc = (TextView) findViewById(R.id.tv_shangpin);
        if (CommonUtils.isNotEmpty(feedcontent)) {
            // SmileUtils turns the text into spans; LinkMovementMethod below makes any clickable
            // spans respond to taps.
            Spannable str = SmileUtils.getSmiledText(this,
                    new SpannableStringBuilder(feedcontent));
            tv_desc.setVisibility(View.VISIBLE);
            // 设置内容
            tv_desc.setText(str,
                    android.widget.TextView.BufferType.SPANNABLE);
            tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv_desc.setVisibility(View.GONE);
        }
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText(username);
        tv_xtname = (TextView) findViewById(R.id.tv_xitu_name);
        if (CommonUtils.isNotEmpty(xtname)) {
            tv_xtname.setText(xtname);
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            tv_xtname.setVisibility(View.INVISIBLE);
        }

        tv_price = (TextView) findViewById(R.id.tv_usercard_price);
        // Uses Double's string form, so 59.0 shows as "￥59.0".
        tv_price.setText("￥" + onePrice);

        iv_chat = (ImageView) findViewById(R.id.iv_chat);
        iv_chat.setOnClickListener(this);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        tv_price_add = (TextView) findViewById(R.id.tv_price_add);
        tv_price_add.setOnClickListener(this);
        tv_price_sub = (TextView) findViewById(R.id.tv_price_sub);
        tv_price_sub.setOnClickListener(this);

        tv_allprice = (TextView) findViewById(R.id.tv_allprice);
        rl_address = findViewById(R.id.rl_address);
        rl_address.setOnClickListener(this);
        // Same formatting as the unit price, e.g. 118.0 shows as "118.0元".
        tv_allprice.setText(String.valueOf(allPrice) + "元");
        tv_address_name = (TextView) findViewById(R.id.tv_address_name);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_size_m = (TextView) findViewById(R.id.tv_size_m);
        tv_size_w = (TextView) findViewById(R.id.tv_size_w);
        tv_size_t = (TextView) findViewById(R.id.tv_size_t);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(this);

        tv_yue = (TextView) findViewById(R.id.tv_yue);

        layout_size_w = findViewById(R.id.layout_size_w);
        layout_size_m = findViewById(R.id.layout_size_m);
        layout_size_t = findViewById(R.id.layout_size_t);
        // These look up the same ids as tv_size_m, tv_size_w and tv_size_t, so each pair of fields
        // refers to one view.
        tv_nankuan = (TextView) findViewById(R.id.tv_size_m);
        tv_nankuan.setOnClickListener(this);
        tv_nvkuan = (TextView) findViewById(R.id.tv_size_w);
        tv_nvkuan.setOnClickListener(this);
        tv_tongkuan = (TextView) findViewById(R.id.tv_size_t);
        tv_tongkuan.setOnClickListener(this);
        for (int i = 0; i < sizeArr.length; i++) {
            // Every id in sizeArr must exist in this layout; otherwise findViewById returns null
            // and setOnClickListener throws.
            sizeTextViews[i] = (TextView) findViewById(sizeArr[i]);
            sizeTextViews[i].setOnClickListener(sizeListener);
        }

        // 支付方式
        findViewById(R.id.ll_pay_balance).setOnClickListener(this);
        findViewById(R.id.ll_pay_zhifubao).setOnClickListener(this);
        findViewById(R.id.ll_pay_weixin).setOnClickListener(this);

        iv_qianbaokuang = (ImageView) findViewById(R.id.iv_pay_qianbao);
        iv_zhifubaokuang = (ImageView) findViewById(R.id.iv_pay_zhifubao);
        iv_weixinkuang = (ImageView) findViewById(R.id.iv_pay_weixin);

        tv_number = (TextView) findViewById(R.id.tv_number);

        // Relabels the three style buttons and sets the subject and default variant for each
        // product kind. Types other than "1" hide the ll_chima size grid, so sizeString is not
        // sent for them. Type "2" also hides the third button. An empty or unrecognised type keeps
        // the layout's labels and leaves size null.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "1":// 0男款，1女款，2儿童
                    tv_size_m.setText(" 男款 ");
                    tv_size_w.setText(" 女款 ");
                    tv_size_t.setText(" 童款 ");
                    size = "T恤";
                    sex = "0";
                    break;
                case "2":
                    tv_size_m.setText(" 大号 ");
                    tv_size_w.setText(" 中号 ");
                    tv_size_t.setVisibility(View.GONE);
                    ll_chima.setVisibility(View.GONE);
                    size = "马克杯";
                    sex = " 大号 ";
                    break;
                case "3":
                    tv_size_m.setText(" iPhone5/5S ");
                    tv_size_w.setText(" iPhone6 ");
                    tv_size_t.setText(" iPhone6P ");
                    ll_chima.setVisibility(View.GONE);
                    size = "手机壳";
                    sex = "iPhone5/5S";
                    break;
                case "4":
                    tv_size_m.setText(" 10寸 ");
                    tv_size_w.setText(" 12寸 ");
                    tv_size_t.setText(" 16寸 ");
                    ll_chima.setVisibility(View.GONE);
                    size = "相框";
                    sex = " 10寸 ";
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The quantity is read from tv_sum before the switch; the pay branch and both steppers use
        // it.
        String count = tv_sum.getText().toString();
        switch (v.getId()) {
            case R.id.tv_pay:
                // addressid is only set by onActivityResult, so an address must be picked before
                // an order can be created.
                if (!CommonUtils.isNotEmpty(addressid)) {
                    Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog = new ProgressDialog(this);
                dialog.show();
                // Disabling the button blocks duplicate order submissions; handler re-enables it
                // when any reply arrives.
                tv_pay.setClickable(false);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("touuid", touuid);
                params.put("price", String.valueOf(onePrice));
                params.put("count", count);
                params.put("feedid", xtfeedid);
                // For T-shirts, size carries the garment code. For other types it repeats the
                // variant, so type "3" left on its default sends both size and sex as
                // "iPhone5/5S".
                if ("1".equals(this.type)) {
                    params.put("size", sizeString); // T恤传尺码， 马克杯手机壳相框传款式
                } else {
                    params.put("size", sex);
                }
                // 款式
                params.put("sex", sex);
                params.put("subject", size);
                params.put("addressid", addressid);

                // 创建支付订单
                String url = "https://app.shop.example/index.php/Xiucai/Pay/xtcreateorder";
                // The reply is handled by handler, whose only case is what 0, matching the 0
                // passed here.
                new ApiRequest(this, url, params, handler, 0);
                break;
            case R.id.civ_user_head:// 头像
                startActivity(new Intent(this, UserInfoActivity.class).putExtra(
                        "touuid", touuid));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.iv_chat:
                Intent intent = new Intent(this, ChatActivity.class);
                // The chat partner id is touuid prefixed with "xiucai".
                intent.putExtra("userId", "xiucai" + touuid);
                intent.putExtra("userName", tv_name.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_price_sub:// 件数减
                // Decrements only while the count is above 1, so the count never falls below 1.
                // Example: count 3 at 59.0 gives 177.0, and one tap gives count 2 and 118.0.
                // Integer.parseInt throws if the text is not numeric.
                if (CommonUtils.isNotEmpty(count)) {
                    int sum = Integer.parseInt(count);
                    if (sum > 1) {
                        sum--;
                        tv_number.setText(String.valueOf(sum));
                        tv_sum.setText(String.valueOf(sum));
                        // 设置总价
                        allPrice = DoubleArithmetic.subtract2(allPrice, onePrice);
                        tv_allprice.setText(String.valueOf(allPrice) + "元");
                        setNeedPay(allPrice, money_yue);
                    }
                }
                break;
            // No upper limit. Each tap adds onePrice to the total and re-evaluates needPayFlag.
            case R.id.tv_price_add:// 件数加
                if (CommonUtils.isNotEmpty(count)) {
                    int sum = Integer.parseInt(count);
                    sum++;
                    tv_number.setText(String.valueOf(sum));
                    tv_sum.setText(String.valueOf(sum));
                    // 设置总价
                    allPrice = DoubleArithmetic.add2(allPrice, onePrice);
                    tv_allprice.setText(String.valueOf(allPrice) + "元");
                    setNeedPay(allPrice, money_yue);
                }
                break;
            case R.id.rl_address:
                // The "order" tag is passed to the address screen; the chosen address returns
                // through onActivityResult with request code 0.
                Intent adIntent = new Intent(this, PersonalAddressActivity.class);
                adIntent.putExtra("tag", "order");
                startActivityForResult(adIntent, 0);
                break;
            case R.id.tv_left:
                finish();
                break;
            // The selected row gets the kuang_pay background and the other two get kuang_pay_no;
            // only paytype is read when the order reply arrives.
            case R.id.ll_pay_balance:
                paytype = 1;
                iv_qianbaokuang.setBackgroundResource(R.drawable.kuang_pay);
                iv_zhifubaokuang.setBackgroundResource(R.drawable.kuang_pay_no);
                iv_weixinkuang.setBackgroundResource(R.drawable.kuang_pay_no);
                break;
            case R.id.ll_pay_zhifubao:
                paytype = 2;
                iv_qianbaokuang.setBackgroundResource(R.drawable.kuang_pay_no);
                iv_zhifubaokuang.setBackgroundResource(R.drawable.kuang_pay);
                iv_weixinkuang.setBackgroundResource(R.drawable.kuang_pay_no);
                break;
            case R.id.ll_pay_weixin:
                paytype = 3;
                iv_qianbaokuang.setBackgroundResource(R.drawable.kuang_pay_no);
                iv_zhifubaokuang.setBackgroundResource(R.drawable.kuang_pay_no);
                iv_weixinkuang.setBackgroundResource(R.drawable.kuang_pay);
                break;
            // Sets sex "0", highlights this button and shows its size group. performClick on the
            // first size cell runs sizeListener, which resets sizeString to that cell's code. For
            // types 2 to 4 sex is then overwritten with the variant label, so "0" survives only
            // for type "1" or an empty or unrecognised type.
            case R.id.tv_size_m:
                sex = "0";
                tv_nankuan.setTextColor(getResources().getColor(R.color.bg_home));
                tv_nankuan.setBackgroundResource(R.drawable.bg_chima);
                tv_nvkuan.setTextColor(getResources().getColor(
                        R.color.chima_uncheck));
                tv_nvkuan.setBackgroundResource(R.drawable.chima);
                tv_tongkuan.setTextColor(getResources().getColor(
                        R.color.chima_uncheck));
                tv_tongkuan.setBackgroundResource(R.drawable.chima);
                layout_size_m.setVisibility(View.VISIBLE);
                layout_size_w.setVisibility(View.GONE);
                layout_size_t.setVisibility(View.GONE);
                sizeTextViews[0].performClick();

                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "2":
                            sex = " 大号 ";
                            break;
                        case "3":
                            sex = "iPhone5/5S";
                            break;
                        case "4":
                            sex = " 10寸 ";
                            break;
                    }
                }
                break;
            case R.id.tv_size_w: // 点击女款
                // Same pattern as the first style button: sex "1", index 6 is preselected, and
                // types 2 to 4 replace sex with their second variant label.
                sex = "1";
                tv_nvkuan.setTextColor(getResources().getColor(R.color.bg_home));
                tv_nvkuan.setBackgroundResource(R.drawable.bg_chima);
                tv_nankuan.setTextColor(getResources().getColor(
                        R.color.chima_uncheck));
                tv_nankuan.setBackgroundResource(R.drawable.chima);
                tv_tongkuan.setTextColor(getResources().getColor(
                        R.color.chima_uncheck));
                tv_tongkuan.setBackgroundResource(R.drawable.chima);
                layout_size_w.setVisibility(View.VISIBLE);
                layout_size_m.setVisibility(View.GONE);
                layout_size_t.setVisibility(View.GONE);
                sizeTextViews[6].performClick();
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "2":
                            sex = "中号";
                            break;
                        case "3":
                            sex = "iPhone6";
                            break;
                        case "4":
                            sex = "12寸";
                            break;
                    }
                }
                break;
            case R.id.tv_size_t:
                // 点击童款
                sex = "2";
                tv_tongkuan.setTextColor(getResources().getColor(R.color.bg_home));
                tv_tongkuan.setBackgroundResource(R.drawable.bg_chima);

                tv_nankuan.setTextColor(getResources().getColor(
                        R.color.chima_uncheck));
                tv_nankuan.setBackgroundResource(R.drawable.chima);
                tv_nvkuan.setTextColor(getResources().getColor(
                        R.color.chima_uncheck));
                tv_nvkuan.setBackgroundResource(R.drawable.chima);

                layout_size_t.setVisibility(View.VISIBLE);
                layout_size_w.setVisibility(View.GONE);
                layout_size_m.setVisibility(View.GONE);
                sizeTextViews[11].performClick();
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "3":
                            sex = "iPhone6P";
                            break;
                        case "4":
                            sex = "16寸";
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Clears every size cell back to the unchecked look, maps the tapped id to a size code and
     * highlights the tapped cell. Example: tapping tv_size_w_44 sets sizeString to "155/108A". An
     * id not listed keeps the previous code but is still highlighted.
     */
    private View.OnClickListener sizeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            for (int i = 0; i < sizeTextViews.length; i++) {
                sizeTextViews[i].setTextColor(getResources().getColor(
                        R.color.chima_uncheck));
                sizeTextViews[i].setBackgroundResource(R.drawable.chima);
            }
            switch (v.getId()) {
                case R.id.tv_size_170_50:
                    sizeString = "165/88A";
                    break;
                case R.id.tv_size_175_50:
                    sizeString = "165/96A";
                    break;
                case R.id.tv_size_175_55:
                    sizeString = "170/84A";
                    break;
                case R.id.tv_size_180_60:
                    sizeString = "170/90A";
                    break;
                case R.id.tv_size_180_65:
                    sizeString = "170/96A";
                    break;
                case R.id.tv_size_185_65:
                    sizeString = "175/96A";
                    break;
                case R.id.tv_size_w_44:
                    sizeString = "155/108A";
                    break;
                case R.id.tv_size_w_45:
                    sizeString = "160/120A";
                    break;
                case R.id.tv_size_w_46:
                    sizeString = "155/124A";
                    break;
                case R.id.tv_size_w_47:
                    sizeString = "160/128A";
                    break;
                case R.id.tv_size_w_48:
                    sizeString = "160/136A";
                    break;
                case R.id.tv_size_120_120:
                    sizeString = "120/60";
                    break;
                case R.id.tv_size_140_140:
                    sizeString = "140/70";
                    break;
                case R.id.tv_size_160_160:
                    sizeString = "160/76";
                    break;
                case R.id.tv_size_165_165:
                    sizeString = "160/84";
                    break;
                case R.id.tv_size_170_170:
                    sizeString = "170/90";
                    break;
                case R.id.tv_size_175_175:
                    sizeString = "170/96";
                    break;
                case R.id.tv_size_180_180:
                    sizeString = "180/102";
                    break;
                case R.id.tv_size_185_185:
                    sizeString = "185/120";
                    break;
            }
            ((TextView) v).setTextColor(getResources().getColor(R.color.bg_home));
            v.setBackgroundResource(R.drawable.bg_chima);
        }
    };

    /**
     * 判断是否需要支付
     *
     * @param price    应付多少钱
     * @param markmony 卡上钱数
     */
    final void setNeedPay(double price, double markmony) {
        // Balance payment is allowed when the balance equals the price exactly, e.g. balance 118.0
        // against total 118.0 leaves the flag false.
        if (markmony >= price) {
            needPayFlag = false;
        } else {
            needPayFlag = true;
        }
    }

    private void requestPures() {
        // The dialog ignores touches outside it. The request sends no params, and its reply goes
        // to puresHandler.
        dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        String url = "https://app.shop.example/index.php/Xiucai/Pay/getPurse";
        new ApiRequest(this, url, params, puresHandler, 0);
    }

    /**
     * 余额支付
     */
    final void qianbaoPay() {
        if (needPayFlag) {
            Toast.makeText(getApplicationContext(), "余额不足，请使用其他支付方式",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("请确认购买")
                    .setPositiveButton("购买", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialog = new ProgressDialog(TeeOrderActivity.this);
                            dialog.show();
                            balancePay();

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            }).show();

        }

    }

    /**
     * 支付宝支付
     */
    final void alipay() {
        // Passes the notify URL from bean, the subject from the extras, the local total as a
        // string and orderid; bean is non-null only after a successful create-order reply.
        AlipayHelper.pay(this, bean.data.in_notify_url, subject, String.valueOf(allPrice), orderid);
    }

    /**
     * 微信支付
     */
    final void wechatPay() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Accepts only request code 0 with result code 1. The result's "address" extra is a map
        // read by the keys addressid, username, tel, address and region; the shown line joins
        // region then address, so "R" and "S" display as "RS".
        if (requestCode == 0 && resultCode == 1) {
            findViewById(R.id.tv_address_default).setVisibility(View.GONE);
            @SuppressWarnings("unchecked")
            HashMap<String, String> result = (HashMap<String, String>) data
                    .getSerializableExtra("address");
            addressid = result.get("addressid");
            String addressuser = result.get("username");
            String addresstel = result.get("tel");
            String addressdress = result.get("address");
            String addressregion = result.get("region");
            tv_address.setVisibility(View.VISIBLE);
            tv_address_name.setText(addressuser);
            tv_tel.setText(addresstel);
            tv_address.setText(addressregion + addressdress);
        }
    }

    /**
     * Balance-pay replies go to balancePayhandler and wallet replies to puresHandler; both handler
     * objects are built with this activity.
     */
    private Handler balancePayhandler = new TeeOrderBalancePayHandler(this);
    private Handler puresHandler = new TeeOrderPurseHandler(this);

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler runs
     * handleMessage there. It re-enables pay and dismisses the dialog for every message before
     * inspecting it, so an empty or unparsable reply still unblocks the button, only without a
     * toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_pay.setClickable(true);
            if (dialog != null) dialog.dismiss();
            String json = (String) msg.obj;

            switch (msg.what) {
                case 0:
                    if (CommonUtils.isNotEmpty(json)) {
                        bean = CommonUtils.parseJson(json,
                                CreateOrderBean.class);
                        if (bean != null) {
                            String status = bean.result;
                            // A result of "0" means the order was created. The notify URLs and
                            // order id are copied first because alipay and balancePay read them
                            // during the paytype dispatch that follows.
                            if (CommonUtils.isNotEmpty(status)
                                    && status.equals("0")) {
                                in_notify_url = bean.data.in_notify_url;
                                tip_notify_url = bean.data.tip_notify_url;
                                orderid = bean.data.orderid;
                                switch (paytype) {
                                    case 1:
                                        qianbaoPay();
                                        break;
                                    case 2:
                                        alipay();
                                        break;
                                    case 3:
                                        wechatPay();
                                        break;
                                }
                            } else {
                                // Any other result shows the server's message.
                                tv_pay.setClickable(true);
                                Toast.makeText(TeeOrderActivity.this,
                                        bean.message, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Null until an address is picked, which blocks the pay button.
     */
    private String addressid;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, which finishes the activity by default.
        tv_pay.setClickable(true);
    }

    /**
     * 余额支付
     */
    final void balancePay() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("fee", String.valueOf(allPrice));
        params.put("orderid", orderid);
        String url = "https://app.shop.example/index.php/Xiucai/Pay/balancepay";
        new ApiRequest(this, url, params, balancePayhandler, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the most recent progress dialog so its window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-level and session analytics calls; onPause closes the same page name, so the two
        // must stay paired.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
