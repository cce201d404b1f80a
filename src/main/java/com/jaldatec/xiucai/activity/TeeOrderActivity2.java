/*
 * Shows a T-shirt order whose fields all come from the launching Intent's extras, and lets the
 * buyer pay it with the wallet balance or Alipay. On creation the screen is filled and the purse
 * endpoint is called; puresHandler stores the returned balance in money_yue and shows it. Tapping
 * the pay button dispatches on paytype, which the three payment buttons set. Wallet payment
 * compares money_yue with totalfee, asks for confirmation, posts to balancepay, and
 * balancePayhandler closes the screen when the server answers with result "0".
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ErrorBean;
import com.jaldatec.xiucai.bean.MyPuresBean;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.AlipayHelper;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class TeeOrderActivity2 extends Activity implements View.OnClickListener {

    private View tv_left;
    private TextView tv_center, tv_name, tv_desc, tv_price, tv_sum, tv_allprice, tv_pay, tv_address_name, tv_tel, tv_address, tv_number, tv_yue, tv_size, tv_xtname;
    private ImageView iv_userhead, iv_tee, iv_chat;
    /**
     * Filled once in onCreate from the Intent extras and only read afterwards; subject and xtname
     * are both read from the "xtname" extra.
     */
    private String userimg, username, tipid, orderid, xtname, touuid, xtfeedid, recvname, recvtel, recvaddress, buildtime, buycount, feedcontent, subject, feedimg;
    private double onePrice;
    /**
     * Kept as the server-formatted string: shown with "元" appended, parsed to double only when
     * checking the balance, and sent unchanged as the "fee" parameter and to Alipay.
     */
    private String totalfee;
    /**
     * Created in requestPures and dismissed by puresHandler or onDestroy, whichever runs first.
     */
    ProgressDialog dialog;


    private String size;// 尺寸
    /**
     * The "0" default is overwritten in onCreate by the "sex" extra, which may be null; initViews
     * copes with null or unexpected values.
     */
    private String sex = "0";// 性别（0-男，1-女，2-童，默认是0）
    private String stateStr;
    private String orderState;
    private TextView tv_orderid, tv_buildtime, tv_orderstate, tv_sex;
    private String tip_notify_url;
    private String in_notify_url;//支付宝支付接口回调接口
    //金额和账号名
    double money_yue = 0;
    private ImageView iv_qianbaokuang, iv_zhifubaokuang, iv_weixinkuang;
    // 1---钱包 ，2---支付宝 ，3---微信
    private int paytype = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up every view by id.
        setContentView(R.layout.activity_tee_orders2);
        Bundle bundle = getIntent().getExtras();
        userimg = bundle.getString("userurl");
        username = bundle.getString("username");
        touuid = bundle.getString("touuid");
        xtfeedid = bundle.getString("xtfeedid");
        orderid = bundle.getString("orderid");
        xtname = bundle.getString("xtname");
        onePrice = bundle.getDouble("price");
        buildtime = bundle.getString("time");
        buycount = bundle.getString("count");
        tipid = bundle.getString("tipid");
        orderState = bundle.getString("state");
        stateStr = bundle.getString("stateStr");
        recvname = bundle.getString("recvname");
        recvtel = bundle.getString("tel");
        recvaddress = bundle.getString("address");
        feedcontent = bundle.getString("feedContent");
        subject = bundle.getString("xtname");
        feedimg = bundle.getString("feedimg");
        totalfee = bundle.getString("totalfee");
        size = bundle.getString("size");
        sex = bundle.getString("sex");
        tip_notify_url = bundle.getString("tip_notify_url");
        in_notify_url = bundle.getString("in_notify_url");
        initViews();
        // The balance request is sent after the views exist because its handler writes into
        // tv_yue.
        requestPures();
    }

    private void initViews() {
        tv_left = findViewById(R.id.tv_left);
        tv_left.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("订单详情");
        iv_userhead = (ImageView) findViewById(R.id.iv_userhead);
        ImageLoader.getInstance().loadCircleUrl(this, iv_userhead, userimg);
        iv_userhead.setOnClickListener(this);
        iv_tee = (ImageView) findViewById(R.id.iv_tee);
        // Without an image URL the product picture is hidden instead of left empty.
        if(CommonUtils.isNotEmpty(feedimg)){
            ImageLoader.getInstance().loadSquareUrl(this, iv_tee, feedimg);
        }else{
            iv_tee.setVisibility(View.GONE);
        }
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        if(CommonUtils.isNotEmpty(feedcontent)){
            // Emoticon codes in the text are turned into image spans, and the link movement method
            // lets any clickable spans in it react to taps.
            Spannable span = SmileUtils.getSmiledText(this, new SpannableStringBuilder(feedcontent));
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(span, TextView.BufferType.SPANNABLE);
            tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            tv_desc.setVisibility(View.GONE);
        }
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText(username);
        tv_xtname = (TextView) findViewById(R.id.tv_xtname);
        tv_xtname.setText(xtname);
        tv_price = (TextView) findViewById(R.id.tv_price);
        // onePrice is a double, so string concatenation prints it in Java's default form, e.g. 59
        // becomes "￥59.0".
        tv_price.setText("￥" + onePrice);
        iv_chat = (ImageView) findViewById(R.id.iv_chat);
        iv_chat.setOnClickListener(this);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        tv_sum.setText(buycount);
        tv_allprice = (TextView) findViewById(R.id.tv_allprice);
        tv_allprice.setText(totalfee+"元");
        // 收件人信息
        tv_address_name = (TextView) findViewById(R.id.tv_address_name);
        tv_address_name.setText(recvname);
        tv_tel = (TextView) findViewById(R.id.tv_phone);
        tv_tel.setText(recvtel);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_address.setText(recvaddress);
        tv_yue = (TextView) findViewById(R.id.tv_yue);
        findViewById(R.id.btn_qianbao).setOnClickListener(this);
        findViewById(R.id.btn_weixin).setOnClickListener(this);
        findViewById(R.id.btn_zhifubao).setOnClickListener(this);
        iv_qianbaokuang = (ImageView) findViewById(R.id.iv_qianbaokuang);
        iv_zhifubaokuang = (ImageView) findViewById(R.id.iv_zhifubaokuang);
        iv_weixinkuang = (ImageView) findViewById(R.id.iv_weixinkuang);

        // 订单信息
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_number.setText(buycount);// 数量
        tv_size = (TextView) findViewById(R.id.tv_size);
        tv_size.setText(size);// 尺寸
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        // Only "0", "1" or "2" reach parseInt; null or anything else maps to -1, hits default and
        // leaves the layout's text in place, so parseInt can't throw here.
        switch (sex != null && sex.matches("[0-2]") ? Integer.parseInt(sex) : -1) {
            case 0:
                tv_sex.setText("男款");// 款式
                break;
            case 1:
                tv_sex.setText("女款");// 款式
                break;
            case 2:
                tv_sex.setText("童款");// 款式
                break;

            default:
                break;
        }
        tv_buildtime = (TextView) findViewById(R.id.tv_buildtime);
        tv_buildtime.setText(buildtime);
        tv_orderid = (TextView) findViewById(R.id.tv_orderid);
        tv_orderid.setText(orderid);
        tv_orderstate = (TextView) findViewById(R.id.tv_orderstate);
        tv_orderstate.setText(stateStr);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(this);
        // The pay button appears only for an unpaid order: stateStr must be "待付款" and orderState
        // must parse to 1. Because && short-circuits, orderState is parsed only when the label
        // already matches. Otherwise tv_right is hidden too.
        if ("待付款".equals(stateStr) && Integer.parseInt(orderState) == 1) {
            tv_pay.setVisibility(View.VISIBLE);
        } else {
            tv_pay.setVisibility(View.GONE);
            findViewById(R.id.tv_right).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_left:// 返回
                finish();
                break;
            case R.id.iv_userhead:
                startActivity(new Intent(this, UserInfoActivity.class).putExtra("touuid", touuid));
                // 页面打开动画
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.iv_chat:
                intent = new Intent(this, ChatActivity.class);
                // The chat partner's id is touuid with the "xiucai" prefix, and the displayed name
                // is taken from tv_name, which initViews set to username.
                intent.putExtra("userId", "xiucai"+touuid);
                intent.putExtra("userName", tv_name.getText().toString());
                startActivity(intent);
                break;
            // Each payment button sets paytype and gives its own frame the order_angel background
            // while the other two get order_rongl, so exactly one method looks selected.
            case R.id.btn_qianbao:
                paytype = 1;
                iv_qianbaokuang.setBackgroundResource(R.drawable.order_angel);
                iv_zhifubaokuang.setBackgroundResource(R.drawable.order_rongl);
                iv_weixinkuang.setBackgroundResource(R.drawable.order_rongl);
                break;
            case R.id.btn_weixin:
                paytype = 3;
                iv_qianbaokuang.setBackgroundResource(R.drawable.order_rongl);
                iv_zhifubaokuang.setBackgroundResource(R.drawable.order_rongl);
                iv_weixinkuang.setBackgroundResource(R.drawable.order_angel);
                break;
            case R.id.btn_zhifubao:
                paytype = 2;
                iv_qianbaokuang.setBackgroundResource(R.drawable.order_rongl);
                iv_zhifubaokuang.setBackgroundResource(R.drawable.order_angel);
                iv_weixinkuang.setBackgroundResource(R.drawable.order_rongl);
                break;
            case R.id.tv_pay:
                // paytype values: 1 wallet, 2 Alipay, 3 WeChat. Any other value falls through the
                // switch and does nothing.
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

                break;
            default:
                break;

        }
    }


    private void requestPures() {
        dialog = new ProgressDialog(this);
        // Touches outside the dialog can't dismiss it while the purse request is running.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        // The request carries no parameters. Its response is delivered to puresHandler, which only
        // acts on message code 0.
        new ApiRequest(TeeOrderActivity2.this,
                "https://api.example/index.php/Xiucai/Pay/getPurse", params, puresHandler, 0);
    }


    private void qianbaoPay() {
        // Example: with a balance of 30.0 and totalfee "45.5", 30.0 < 45.5, so only the toast
        // appears and no request is sent.
        if (money_yue < Double.parseDouble(totalfee)) {
            Toast.makeText(getApplicationContext(), "余额不足，请使用其他支付方式", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The balance is debited only through the "购买" button, which calls balancePay. "取消"
            // just closes the dialog.
            new AlertDialog.Builder(TeeOrderActivity2.this).setTitle("提示").setMessage("请确认购买")
                    .setPositiveButton("购买", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            balancePay();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }

    }

    private void alipay() {
        // Alipay is given the notify URL from the extras, the order title taken from "xtname", the
        // fee string and the order id.
        AlipayHelper.pay(TeeOrderActivity2.this, in_notify_url, subject, totalfee, orderid);
    }

    private void wechatPay() {
    }

    private Handler puresHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is dismissed first, so it closes whether the response is empty,
            // fails to parse or reports an error.
            super.handleMessage(msg);
            if (dialog != null) {
                dialog.dismiss();
            }
            String jsonStr = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    if (CommonUtils.isNotEmpty(jsonStr)) {
                        MyPuresBean myPureBean = CommonUtils.parseJson(jsonStr, MyPuresBean.class);
                        if (myPureBean != null) {
                            String result = myPureBean.result;
                            // Only result "0" counts as success. Any other result leaves money_yue
                            // at 0 and the balance label unchanged.
                            if (CommonUtils.isNotEmpty(result)
                                    && result.equals("0")) {

                                money_yue = Double
                                        .parseDouble(myPureBean.data.money);
                                // The Alipay account block is optional; when it is absent the two
                                // fields keep their empty-string defaults.
                                MyPuresBean.Data.Zfbaccountlist zfbacount = myPureBean.data.zfbaccountlist;
                                if (zfbacount != null) {
                                    aliaccount = zfbacount.aliaccount;
                                    aliusername = zfbacount.aliusername;
                                }

                                // 设置文字
                                tv_yue.setText("余额：" + money_yue
                                        + "元");
                            }
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };

    String aliaccount = "";
    String aliusername = "";


    @Override
    public void onBackPressed() {
        // The click flag is set after super.onBackPressed(), which normally finishes the activity.
        super.onBackPressed();
        tv_pay.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-open progress dialog from outliving the activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * 余额支付
     */
    final void balancePay() {
        // The server receives the fee exactly as it was displayed and the order id. The reply is
        // handled by balancePayhandler.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("fee", totalfee);
        params.put("orderid", orderid);
        new ApiRequest(TeeOrderActivity2.this,
                "https://api.example/index.php/Xiucai/Pay/balancepay", params,
                balancePayhandler, 0);

    }

    private Handler balancePayhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String jsonStr = (String) msg.obj;
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (CommonUtils.isNotEmpty(jsonStr)) {
                        ErrorBean errorBean = CommonUtils.parseJson(jsonStr, ErrorBean.class);
                        if (errorBean != null) {
                            // The server's message is shown whatever the result, so the user also
                            // sees the reason when a payment fails.
                            CommonUtils.showToast(TeeOrderActivity2.this, errorBean.getMessage());
                            String result = errorBean.getResult();
                            if (CommonUtils.isNotEmpty(result) && result.equals("0")) {
                                // On result "0" the order screen closes. On any other result it
                                // stays open so another method can be tried.
                                TeeOrderActivity2.this.finish();
                            }
                        }
                    }
                    break;

            }
        }
    };

    protected void onResume() {
        super.onResume();
        // Umeng page tracking uses the simple class name, and the onPageStart here is paired with
        // onPageEnd in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

}
