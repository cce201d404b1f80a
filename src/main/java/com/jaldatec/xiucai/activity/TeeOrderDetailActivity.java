/*
 * Shows a read-only T-shirt order detail built entirely from the launching Intent's extras, with
 * the total computed locally as unit price times count. When the order state is "12" a
 * confirm-receipt button is shown; tapping it posts the order id to xtservicefinish. The shared
 * handler then toasts the server message and closes the screen on result "0". Other taps return or
 * open the chat with the seller.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ErrorBean;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.DoubleArithmetic;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class TeeOrderDetailActivity extends Activity implements View.OnClickListener {
    private View tv_left;
    private TextView tv_center;
    private View rl_address;
    private LinearLayout lyt_time;
    private TextView tv_time, tv_name, tv_msg, tv_buildtime, tv_order_number, tv_order_state, tv_sum, tv_oneprice, tv_allprice, tv_address_name, tv_tel, tv_address, tv_submit;
    private LinearLayout ll_payment, rl_order;
    private ImageView iv_chat;
    private Bundle bundle;
    private String username, address, subject, state, recvname, tel;
    private String buildtime;
    private String count;
    /**
     * allPrice is derived in onCreate and never read from the extras.
     */
    private double onePrice, allPrice;
    private String touuid;
    private String stateStr;
    private DisplayImageOptions options;
    ProgressDialog dialog;
    String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tee_orderdetail);
        // Rounded image options with a 10-pixel corner radius, cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(10)).build();
        bundle = getIntent().getExtras();
        username = bundle.getString("username");
        touuid = bundle.getString("touuid");
        onePrice = bundle.getDouble("price");
        subject = bundle.getString("xtname");
        state = bundle.getString("state");
        tel = bundle.getString("tel");
        address = bundle.getString("address");
        count = bundle.getString("count");
        // state is read a second time from the same key, so its value is unchanged.
        state = bundle.getString("state");
        stateStr = bundle.getString("stateStr");
        buildtime = bundle.getString("time");
        orderid = bundle.getString("orderid");
        recvname = bundle.getString("recvname");
        // This local shadows the count field with the same extra's value, so the product below and
        // tv_sum agree.
        String count = bundle.getString("count");
        // onePrice + "" is never empty (0 becomes "0.0"), so in practice the choice depends only
        // on count. Example: price 12.5 with count "3" gives multiply2(12.5, 3.0). A missing or
        // empty count leaves the total at the unit price.
        if (CommonUtils.isNotEmpty(onePrice + "") && CommonUtils.isNotEmpty(count)) {
            allPrice = DoubleArithmetic.multiply2(onePrice, Double.valueOf(count));
        } else {
            allPrice = onePrice;
        }
        initView();
        if (CommonUtils.isNotEmpty(username)) {
            tv_name.setText(username);
        }
        tv_msg.setText(subject);
        tv_oneprice.setText(onePrice + "元");
        tv_allprice.setText(allPrice + "元");
        // The address view is made visible explicitly in case the layout starts it hidden.
        tv_address.setVisibility(View.VISIBLE);
        tv_address.setText(address);
        tv_tel.setText(tel);
        tv_address_name.setText(recvname);
        rl_order.setVisibility(View.VISIBLE);
        tv_center.setText("订单详情");
        tv_buildtime.setText(buildtime);
        tv_order_number.setText(orderid);
        tv_order_state.setText(stateStr);
        tv_sum.setText(count);
        // Only state "12" gets the confirm-receipt action. For any other state tv_submit keeps its
        // layout visibility and gets no listener.
        if (state.equals("12")) {
            tv_submit.setText("确认收货");
            tv_submit.setVisibility(View.VISIBLE);
            tv_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("orderid", orderid);
                    // Confirming receipt sends only the order id. The response goes to handler,
                    // which only acts on message code 0.
                    new ApiRequest(TeeOrderDetailActivity.this,
                            "https://api.example/index.php/Xiucai/Pay/xtservicefinish", params, handler, 0);
                }
            });
        }

    }

    private void initView() {
        lyt_time = (LinearLayout) findViewById(R.id.lyt_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_left = findViewById(R.id.tv_left);
        tv_left.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("确认订单");

        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_order_state = (TextView) findViewById(R.id.tv_order_state);
        tv_buildtime = (TextView) findViewById(R.id.tv_buildtime);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_chat = (ImageView) findViewById(R.id.iv_chat);
        iv_chat.setOnClickListener(this);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        tv_oneprice = (TextView) findViewById(R.id.tv_oneprice);
        tv_allprice = (TextView) findViewById(R.id.tv_total_price);
        ll_payment = (LinearLayout) findViewById(R.id.ll_payment);
        rl_address = findViewById(R.id.rl_address);
        rl_order = (LinearLayout) findViewById(R.id.rl_order);
        tv_address_name = (TextView) findViewById(R.id.tv_address_name);
        tv_tel = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_left:// 返回
                finish();
                break;

            case R.id.iv_chat:
                intent = new Intent(this, ChatActivity.class);
                // Chat ids are touuid with the "xiucai" prefix, matching the order payment screen.
                intent.putExtra("userId", "xiucai" + touuid);
                intent.putExtra("userName", tv_name.getText().toString());
                startActivity(intent);
                break;
            case R.id.rl_address:
                intent = new Intent(this, PersonalAddressActivity.class);
                intent.putExtra("tag", "order");
                // Request code 0 starts the address picker tagged "order".
                startActivityForResult(intent, 0);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog if one was assigned, so it does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ll_payment.setClickable(true);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Enlarges the characters at indexes 7–10 and 27–30 by 1.2× and colors them with an opaque
     * ARGB color. The string must be at least 31 characters long, or setSpan throws. The color
     * spans are end-inclusive, so text inserted right after either range takes the color.
     */
    public SpannableStringBuilder setColorAndClick(String str) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        style.setSpan(new RelativeSizeSpan(1.2f), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new RelativeSizeSpan(1.2f), 27, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(0xff2ea9ef), 7, 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(0xff2ea9ef), 27, 31, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return style;
    }

    private String aliaccount = "";
    private String aliusername = "";

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String jsonStr = (String) msg.obj;
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (CommonUtils.isNotEmpty(jsonStr)) {
                        ErrorBean errorBean = CommonUtils.parseJson(jsonStr, ErrorBean.class);
                        if (errorBean != null) {
                            CommonUtils.showToast(TeeOrderDetailActivity.this, errorBean.getMessage());
                            String result = errorBean.getResult();
                            // result "0" means the receipt was confirmed, so the screen closes.
                            // Otherwise it stays open after the server's message has been shown.
                            if (CommonUtils.isNotEmpty(result) && result.equals("0")) {
                                TeeOrderDetailActivity.this.finish();
                            }
                        }
                    }
                    break;

            }
        }
    };
}
