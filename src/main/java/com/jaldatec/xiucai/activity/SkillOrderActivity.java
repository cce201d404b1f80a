/*
 * Shows an order confirmation screen for buying a skill from a feed post: the user adjusts the
 * quantity, picks an address and a payment method, and the screen then creates the order on the
 * server and pays it. onCreate reads the listing from intent extras, computes the starting total,
 * builds the views and requests the wallet balance; puresHandler stores that balance and sets
 * needPayFlag. The pay button posts createorder; handler takes the returned order id and
 * dispatches on paytype to wallet, Alipay or WeChat payment. Wallet payment asks for confirmation
 * and posts balancepay, whose reply goes to balancePayhandler. Each handler reads a JSON string
 * from msg.obj and acts only when msg.what is 0.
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
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.CreateOrderBean;
import com.jaldatec.xiucai.bean.ErrorBean;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.MyPuresBean;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.AlipayHelper;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DoubleArithmetic;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class SkillOrderActivity extends Activity implements View.OnClickListener {

    private View tv_left;
    private TextView tv_center;
    private ImageView iv_userhead, iv_tee;
    private TextView tv_desc, tv_name, tv_xtname, tv_price;
    private ImageView iv_chat;
    private TextView tv_number, tv_sum, tv_price_add, tv_price_sub, tv_allprice,tv_address_name,tv_tel,tv_address;
    private View rl_address;
    /**
     * Set only from the address picker's result; while empty the pay button shows a toast and
     * sends nothing.
     */
    private String addressid;
    private String feedimg;
    String feedcontent;
    private String userimg;
    public ArrayList<ImgList> imgList;
    private String username;
    private String touuid;
    String feedid;
    /**
     * Unit price from the "price" extra; quantity steps add or subtract exactly this amount from
     * allPrice.
     */
    private double onePrice;
    private ImageView iv_zhifubaokuang, iv_qianbaokuang, iv_weixinkuang;
    /**
     * Running order total. It is adjusted by one unit price per quantity tap rather than
     * recomputed from the count.
     */
    double allPrice;
    TextView tv_yue;
    /**
     * Wallet balance, 0 until the getPurse reply is parsed.
     */
    double money_yue = 0;
    TextView tv_pay;
    /**
     * Last parsed createorder reply; alipay reads the notify URL from it, so it must be set before
     * any payment method runs.
     */
    CreateOrderBean bean;
    /**
     * Changed only by the three account rows and read when the createorder reply arrives, so the
     * method selected at that moment is the one used.
     */
    int paytype = 1;//1:钱包 2:支付宝 3:微信
    ProgressDialog dialog;
    private String skillid;
    private String skname;
    /**
     * True when the wallet balance is below the total. It starts false and is recomputed by
     * setNeedPay after the balance arrives and after each quantity change.
     */
    private boolean needPayFlag = false;
    private String subject;
    /**
     * Filled from the balance reply's zfbaccountlist when that object is present; otherwise they
     * stay empty.
     */
    String aliaccount = "";
    String aliusername = "";
    /**
     * Handles the balancepay reply: the server message is always shown, and the screen closes only
     * when result is "0".
     */
    private Handler balancePayhandler = new Handler() {
        public void handleMessage(Message msg) {
            String json = (String) msg.obj;
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (CommonUtils.isNotEmpty(json)) {
                        ErrorBean pureBean = CommonUtils.parseJson(json, ErrorBean.class);
                        if (pureBean != null) {
                            Toast.makeText(SkillOrderActivity.this, pureBean.getMessage(), Toast.LENGTH_SHORT).show();
                            String result = pureBean.getResult();
                            if (CommonUtils.isNotEmpty(result)
                                    && result.equals("0")) {
                                finish();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skillorder);
        Bundle bundle = getIntent().getExtras();
        userimg = bundle.getString("userurl");
        imgList = (ArrayList<ImgList>) bundle.getSerializable("imagelist");
        feedcontent = bundle.getString("feedContent");
        username = bundle.getString("username");
        touuid = bundle.getString("touuid");
        feedid = bundle.getString("feedid");
        skname = bundle.getString("skillname");
        skillid = bundle.getString("skillid");
        onePrice = bundle.getDouble("price");
        subject = bundle.getString("subject");
        String countString = bundle.getString("count");
        feedimg = bundle.getString("feedimg");
        // onePrice + "" always yields text such as "12.5", so the branch depends only on whether a
        // count was passed. With price 12.5 and count "3" the total is multiply2(12.5, 3.0); with
        // no count the total is the unit price.
        if (CommonUtils.isNotEmpty(onePrice + "")
                && CommonUtils.isNotEmpty(countString)) {
            allPrice = DoubleArithmetic.multiply2(onePrice,
                    Double.valueOf(countString));
        } else {
            allPrice = onePrice;
        }

        // Must run before the count is written below, since tv_sum and tv_number are assigned
        // inside initViews.
        initViews();
        if (CommonUtils.isNotEmpty(countString)) {
            tv_sum.setText(countString);
            tv_number.setText(countString);
        }
        // Called after the views exist because its reply writes the balance into tv_yue.
        requestPures();
    }

    /**
     * Looks up the views, wires the click listeners and fills the static listing fields from the
     * values read in onCreate.
     */
    private void initViews() {
        tv_left = findViewById(R.id.view_left);
        tv_left.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("确认订单");
        iv_userhead = (ImageView) findViewById(R.id.iv_userhead);
        ImageLoader.getInstance().loadCircleUrl(SkillOrderActivity.this,
                iv_userhead, userimg);
        iv_userhead.setOnClickListener(this);
        iv_tee = (ImageView) findViewById(R.id.iv_tu);
        // The feed image is preferred. Otherwise the first entry of imgList is shown and a tap
        // opens the pager at position 0. An empty or null list hides the image view, while a first
        // entry without a URL leaves the view visible but with no image and no click handler.
        if (CommonUtils.isNotEmpty(feedimg)) {
            ImageLoader.getInstance().loadUrl(this, iv_tee, feedimg);
        } else {
            if (imgList != null && imgList.size() > 0) {
                String imgUrl = imgList.get(0).srcimgurl;
                if (CommonUtils.isNotEmpty(imgUrl)) {
                    ImageLoader.getInstance().loadSquareUrl(this, iv_tee, imgUrl);
                    iv_tee.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SkillOrderActivity.this,
                                    ShowImageViewPager.class);
                            intent.putExtra("imagelist", imgList);
                            intent.putExtra("position", 0);
                            intent.putExtra("type", 10);
                            intent.putExtra("feedid", feedid);
                            intent.putExtra("feedContent", feedcontent);
                            intent.putExtra("path", imgList.get(0).srcimgurl);
                            startActivity(intent);
                        }
                    });
                }

            } else {
                iv_tee.setVisibility(View.GONE);
            }
        }
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        // Content is passed through SmileUtils.getSmiledText and shown as spannable text;
        // LinkMovementMethod makes clickable spans in it respond to taps.
        if (CommonUtils.isNotEmpty(feedcontent)) {
            Spannable span = SmileUtils.getSmiledText(SkillOrderActivity.this,
                    new SpannableStringBuilder(feedcontent));
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(span, TextView.BufferType.SPANNABLE);
            tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv_desc.setVisibility(View.GONE);
        }
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText(username);
        tv_xtname = (TextView) findViewById(R.id.tv_xtname);
        tv_xtname.setText(skname);
        tv_price = (TextView) findViewById(R.id.tv_price);
        // The double is appended as is, so a price of 12 is shown as "￥12.0".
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
        tv_allprice.setText(String.valueOf(allPrice) + "元");
        tv_address_name = (TextView)findViewById(R.id.tv_address_name);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_address = (TextView)findViewById(R.id.tv_address);
        tv_pay = (TextView)findViewById(R.id.tv_bottom);
        tv_pay.setOnClickListener(this);
        tv_yue = (TextView)findViewById(R.id.tv_yue);

        findViewById(R.id.rl_account_qianbao).setOnClickListener(this);
        findViewById(R.id.rl_account_alipay).setOnClickListener(this);
        findViewById(R.id.rl_account_weixinpay).setOnClickListener(this);
        iv_qianbaokuang = (ImageView)findViewById(R.id.iv_qianbaokuang);
        iv_zhifubaokuang = (ImageView)findViewById(R.id.iv_zhifubaokuang);
        iv_weixinkuang = (ImageView)findViewById(R.id.iv_weixinkuang);
        tv_number = (TextView)findViewById(R.id.tv_number);
    }

    public void onClick(View v) {
        // Read before the switch: the quantity taps use it as the current count, and the pay
        // button sends it as the order count.
        String sum = tv_sum.getText().toString();
        switch (v.getId()) {
            case R.id.view_left:
                finish();
                break;
            case R.id.iv_userhead:
                startActivity(new Intent(this, UserInfoActivity.class).putExtra("touuid", touuid));
                overridePendingTransition(R.anim.pop_up_in,
                        R.anim.pop_down_out);
                break;
            case R.id.iv_chat:
                Intent intent = new Intent(this, ChatActivity.class);
                // The chat peer id is touuid with the "xiucai" prefix.
                intent.putExtra("userId", "xiucai" + touuid);
                intent.putExtra("userName",
                        tv_name.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_price_sub:
                if (CommonUtils.isNotEmpty(sum)) {
                    int num = Integer.parseInt(sum);
                    // The quantity never drops below 1; at 1 the tap does nothing. For example,
                    // count "3", total 37.5 and price 12.5 give count "2" and total
                    // subtract2(37.5, 12.5).
                    if (num > 1) {
                        num = num - 1;
                        tv_number.setText(String.valueOf(num));
                        tv_sum.setText(String.valueOf(num));
                        allPrice = DoubleArithmetic
                                .subtract2(allPrice, onePrice);
                        tv_allprice.setText(String.valueOf(allPrice) + "元");
                        // Re-checks whether the balance still covers the new total.
                        setNeedPay(allPrice, money_yue);
                    }
                }
                break;
            case R.id.tv_price_add:
                // No upper limit: each tap adds one unit and one unit price, for example count "2"
                // and total 25.0 become "3" and add2(25.0, 12.5).
                if (CommonUtils.isNotEmpty(sum)) {
                    int num = Integer.parseInt(sum) + 1;
                    tv_number.setText(String.valueOf(num));
                    tv_sum.setText(String.valueOf(num));
                    allPrice = DoubleArithmetic.add2(allPrice, onePrice);
                    tv_allprice.setText(String.valueOf(allPrice) + "元");
                    setNeedPay(allPrice, money_yue);
                }
                break;
            case R.id.rl_account_qianbao:
                paytype = 1;
                // The selected row gets the share_check background and the other two get
                // find_check_p.
                iv_qianbaokuang.setBackgroundResource(R.drawable.share_check);
                iv_zhifubaokuang.setBackgroundResource(R.drawable.find_check_p);
                iv_weixinkuang.setBackgroundResource(R.drawable.find_check_p);
                break;
            case R.id.rl_account_alipay:
                paytype = 2;
                iv_qianbaokuang.setBackgroundResource(R.drawable.find_check_p);
                iv_zhifubaokuang.setBackgroundResource(R.drawable.share_check);
                iv_weixinkuang.setBackgroundResource(R.drawable.find_check_p);
                break;
            case R.id.rl_account_weixinpay:
                paytype = 3;
                iv_qianbaokuang.setBackgroundResource(R.drawable.find_check_p);
                iv_zhifubaokuang.setBackgroundResource(R.drawable.find_check_p);
                iv_weixinkuang.setBackgroundResource(R.drawable.share_check);
                break;
            case R.id.rl_address:
                Intent intent1 = new Intent(this,PersonalAddressActivity.class);
                intent1.putExtra("tag", "order");
                // Request code 0; onActivityResult acts only on this code together with result
                // code 1.
                startActivityForResult(intent1, 0);
                break;
            case R.id.tv_bottom:
                //支付宝  钱包  微信
                if(!CommonUtils.isNotEmpty(addressid)){
                    Toast.makeText(SkillOrderActivity.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                    break;
                }
                dialog = new ProgressDialog(SkillOrderActivity.this);
                dialog.show();
                // Disabled so a second createorder cannot be sent while one is pending; handler
                // re-enables it on every message it receives, and onBackPressed does the same.
                tv_pay.setClickable(false);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("touuid", touuid);
                params.put("price", String.valueOf(onePrice));
                params.put("count", sum);
                // The total is sent as the double's string form, for example "37.5", next to the
                // unit price and the count text.
                params.put("sum", allPrice + "");
                params.put("feedid", feedid);
                params.put("skillid", skillid);
                params.put("subject", subject);
                params.put("addressid", addressid);
                new ApiRequest(SkillOrderActivity.this,
                        "https://api.shop.example/index.php/Shop/Pay/createorder", params, handler, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Needs payment when the balance is strictly below the total; equal amounts count as enough.
     * Balance 37.5 with total 37.5 gives false, while balance 30 with total 37.5 gives true.
     */
    final void setNeedPay(double fee_allPrice, double fee_money) {
        if (fee_money >= fee_allPrice) {
            needPayFlag = false;
        } else {
            needPayFlag = true;
        }
    }

    /**
     * Sends an empty parameter map; the dialog cannot be dismissed by touching outside it and is
     * closed by puresHandler.
     */
    private void requestPures() {
        dialog = new ProgressDialog(SkillOrderActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        new ApiRequest(SkillOrderActivity.this,
                "https://api.shop.example/index.php/Shop/Pay/getPurse", params,
                puresHandler, 0);
    }

    private Handler puresHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed on any reply, including a what other than 0, so the screen is never left
            // blocked by the dialog.
            if (dialog != null) {
                dialog.dismiss();
            }
            String json = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    if (CommonUtils.isNotEmpty(json)) {
                        MyPuresBean pureBean = CommonUtils.parseJson(json,
                                MyPuresBean.class);
                        if (pureBean != null) {
                            String result = pureBean.result;
                            if (CommonUtils.isNotEmpty(result)
                                    && result.equals("0")) {
                                // Balance is parsed from data.money, which is delivered as text.
                                money_yue = Double.parseDouble(pureBean.data.money);
                                com.jaldatec.xiucai.bean.MyPuresBean.Data.Zfbaccountlist zfb = pureBean.data.zfbaccountlist;
                                if (zfb != null) {
                                    aliaccount = zfb.aliaccount;
                                    aliusername = zfb.aliusername;
                                }
                                tv_yue.setText("余额：" + money_yue + "元");

                                // Recomputed here because the user may already have changed the
                                // quantity before the balance arrived.
                                setNeedPay(allPrice, money_yue);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles the createorder reply. On success it stores the notify URLs and the order id and
     * then pays with the selected method; otherwise it shows the server's message.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            tv_pay.setClickable(true);
            super.handleMessage(msg);
            if (dialog != null) {
                dialog.dismiss();
            }
            String json = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    if (CommonUtils.isNotEmpty(json)) {
                        bean = CommonUtils.parseJson(json,
                                CreateOrderBean.class);
                        if (bean != null) {
                            String result = bean.result;
                            if (CommonUtils.isNotEmpty(result)
                                    && result.equals("0")) {
                                // The notify URLs are stored on the application instance before
                                // payment starts.
                                RrpApplication.getInstance().setInNotifyUrl(bean.data.in_notify_url);
                                RrpApplication.getInstance().setTipNotifyUrl(bean.data.tip_notify_url);
                                // Must be set before dispatching, since balancePay and alipay both
                                // send this id.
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
                                    default:
                                        break;
                                }
                            } else {
                                Toast.makeText(
                                        getApplicationContext(),
                                        "订单创建失败   "
                                                + bean.message,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Order id from the last successful createorder reply; null before that.
     */
    String orderid;

    /**
     * Wallet payment: it refuses with a toast when needPayFlag is set, and otherwise posts
     * balancepay only after the user confirms.
     */
    final void qianbaoPay() {
        if (needPayFlag) {
            Toast.makeText(getApplicationContext(), "余额不足，请使用其他支付方式",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请确认购买")
                .setPositiveButton("购买",
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                SkillOrderActivity.this.balancePay();
                            }
                        })
                .setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Charges the current total as a string, with the order's notify URL and subject.
     */
    final void alipay() {
        AlipayHelper.pay(this, bean.data.in_notify_url, subject, String.valueOf(allPrice), orderid);
    }

    final void wechatPay() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 from the address picker carries an "address" HashMap. Its addressid
        // enables the pay button, and region and address are joined with no separator.
        if (requestCode == 0 && resultCode == 1) {
            // The placeholder prompt is hidden once an address has been chosen.
            findViewById(R.id.tv_select_address).setVisibility(View.GONE);
            HashMap<String,String> bean = (HashMap<String, String>) data.getSerializableExtra("address");
            addressid = bean.get("addressid");
            String name = bean.get("username");
            String tel = bean.get("tel");
            String address = bean.get("address");
            String region = bean.get("region");
            tv_address.setVisibility(View.VISIBLE);
            tv_address_name.setText(name);
            tv_tel.setText(tel);
            tv_address.setText(region + address);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Re-enables the pay button after the default back handling.
        tv_pay.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open progress dialog so it does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Sends the current total as the fee, together with the order id from createorder; the reply
     * goes to balancePayhandler.
     */
    final void balancePay() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("fee", String.valueOf(allPrice));
        params.put("orderid", orderid);
        new ApiRequest(this, "https://api.shop.example/index.php/Shop/Pay/balancepay",
                params, balancePayhandler, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page name is the class's simple name.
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
