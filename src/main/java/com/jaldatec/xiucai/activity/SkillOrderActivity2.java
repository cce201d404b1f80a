/*
 * Shows one order's details, all taken from the launching intent's extras, and lets the user pay
 * it from the wallet balance or through Alipay. onCreate reads the extras into fields, initViews
 * fills the views from them, then requestPures fetches the balance, which puresHandler stores in
 * money_yue and displays. The payment rows only set paytype and mark the chosen icon, and the pay
 * button dispatches on paytype. Wallet payment checks money_yue against totalfee, asks for
 * confirmation and posts to the balancepay endpoint; balancePayhandler closes the screen when the
 * reply's result is "0".
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.CreateOrderBean;
import com.jaldatec.xiucai.bean.ErrorBean;
import com.jaldatec.xiucai.bean.MyPuresBean;
import com.jaldatec.xiucai.bean.MyPuresBean.Data.Zfbaccountlist;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.AlipayHelper;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ImageOptions;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 订单详情页面
 */
public class SkillOrderActivity2 extends Activity implements View.OnClickListener {
	/** 技能名称 */
	private String skname;
	/** 用户名 */
	private String username;
	/** 用户的uuid */
	private String touuid;
	/** 技能id */
	private String skillid;
	/** tip_id */
	private String tipid;
	/** 收件人姓名 */
	private String recvname;
	/** 收件人地址 */
	private String recvaddress;
	/** 收件人电话 */
	private String recvtel;
	private String tip_notify_url;
	/**
	 * Notify address handed to AlipayHelper.pay together with the subject, total fee and order id
	 * when Alipay is chosen.
	 */
	private String in_notify_url;

	private View tv_left;
	private TextView tv_center, tv_price, tv_name, tv_orderstate,
			tv_sum, tv_allprice, tv_desc, tv_orderid;
	private TextView tv_pay, tv_buildtime;
	private ImageView iv_userhead, iv_tee, iv_chat;
	private String userimg;
	private String feedcontent;
	private String feedimg;
	private ImageView iv_qianbaokuang, iv_zhifubaokuang, iv_weixinkuang;
	private TextView tv_address_name, tv_tel, tv_address, tv_xtname;
	TextView tv_yue;
	private TextView tv_number;
	/**
	 * Numeric text of the order state; initViews treats "1" as awaiting payment and shows the pay
	 * controls only in that case.
	 */
	private String orderState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order2);
		// Every field below comes from these extras, so the launching intent must carry them;
		// getString yields null for an absent key and getDouble yields 0.0 when "price" is
		// missing.
		Bundle bundle = getIntent().getExtras();
		userimg = bundle.getString("userurl");
		username = bundle.getString("username");
		touuid = bundle.getString("touuid");
		skillid = bundle.getString("skillid");
		feedid = bundle.getString("feedid");
		skname = bundle.getString("skillname");
		onePrice = bundle.getDouble("price");
		buildtime = bundle.getString("time");
		buycount = bundle.getString("count");
		orderid = bundle.getString("orderid");
		tipid = bundle.getString("tipid");
		orderState = bundle.getString("state");
		stateStr = bundle.getString("stateStr");
		tip_notify_url = bundle.getString("tip_notify_url");
		in_notify_url = bundle.getString("in_notify_url");
		recvname = bundle.getString("recvname");
		recvtel = bundle.getString("tel");
		recvaddress = bundle.getString("address");
		feedcontent = bundle.getString("feedContent");
		feedimg = bundle.getString("feedimg");
		// totalfee stays as text: it is shown as is and parsed only at wallet payment, while
		// subject reuses the skill name for Alipay.
		totalfee = bundle.getString("totalfee");
		subject = bundle.getString("skillname");
		// Views must be bound before requestPures, because its reply writes the balance into
		// tv_yue.
		initViews();

		// 请求钱包余额 和我的支付宝账号
		requestPures();
	}

	/**
	 * Binds each view and fills it from the extras, then uses orderState to decide whether the
	 * payment controls stay visible; every clickable view here routes to this activity's onClick.
	 */
	private void initViews() {
		tv_left = findViewById(R.id.tv_back_left);
		tv_left.setOnClickListener(this);
		tv_center = (TextView) findViewById(R.id.tv_back_center);
		tv_center.setText("订单详情");

		iv_userhead = (ImageView) findViewById(R.id.iv_user_head);
		ImageLoader.getInstance().loadCircleUrl(this,iv_userhead, userimg);
		iv_userhead.setOnClickListener(this);

		iv_tee = (ImageView) findViewById(R.id.iv_tee);
		// The feed image view is hidden rather than left blank when no image address was passed.
		if (CommonUtils.isNotEmpty(feedimg)) {
			com.jaldatec.xiucai.utils.glide.ImageLoader.getInstance().displayImage(feedimg, iv_tee, ImageOptions.thumbnailOptions);
		} else {
			iv_tee.setVisibility(View.GONE);
		}

		tv_desc = (TextView) findViewById(R.id.tv_desc);
		// The feed text goes through SmileUtils.getSmiledText into a span, and LinkMovementMethod
		// lets any clickable spans in it respond to taps.
		if (CommonUtils.isNotEmpty(feedcontent)) {
			Spannable span = SmileUtils.getSmiledText(this,
					new SpannableStringBuilder(feedcontent));
			tv_desc.setVisibility(View.VISIBLE);
			tv_desc.setText(span, TextView.BufferType.SPANNABLE);
			tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			tv_desc.setVisibility(View.GONE);
		}

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText(username);

		tv_xtname = (TextView) findViewById(R.id.tv_xinxiuname);
		tv_xtname.setText(skname);

		tv_price = (TextView) findViewById(R.id.tv_price);
		// The string concatenation uses Java's double formatting, so a price of 12 shows as
		// "￥12.0".
		tv_price.setText("￥" + onePrice);

		iv_chat = (ImageView) findViewById(R.id.iv_chat);
		iv_chat.setOnClickListener(this);

		tv_sum = (TextView) findViewById(R.id.tv_sum);
		tv_sum.setText(buycount);

		tv_allprice = (TextView) findViewById(R.id.tv_allprice);
		tv_allprice.setText(totalfee + "元");

		tv_address_name = (TextView) findViewById(R.id.tv_address_person);
		tv_address_name.setText(recvname);

		tv_tel = (TextView) findViewById(R.id.tv_address_tel);
		tv_tel.setText(recvtel);

		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_address.setText(recvaddress);

		tv_yue = (TextView) findViewById(R.id.tv_grzye);

		findViewById(R.id.ly_qianbao).setOnClickListener(this);
		findViewById(R.id.ly_weixinpay).setOnClickListener(this);
		findViewById(R.id.ly_zhifubao).setOnClickListener(this);

		iv_qianbaokuang = (ImageView) findViewById(R.id.iv_qianbao);
		iv_zhifubaokuang = (ImageView) findViewById(R.id.iv_zhifubao);
		iv_weixinkuang = (ImageView) findViewById(R.id.iv_weixin);

		tv_number = (TextView) findViewById(R.id.tv_number);
		tv_number.setText(buycount);

		tv_buildtime = (TextView) findViewById(R.id.tv_buildtime);
		tv_buildtime.setText(buildtime);

		tv_orderid = (TextView) findViewById(R.id.tv_orderid);
		tv_orderid.setText(orderid);

		tv_orderstate = (TextView) findViewById(R.id.tv_orderstate);
		tv_orderstate.setText(stateStr);

		tv_pay = (TextView) findViewById(R.id.tv_pay);
		tv_pay.setOnClickListener(this);

		// A non-empty orderState must be numeric because parseInt is applied; only 1 keeps the pay
		// button, while any other value or an empty state hides it along with the ly_timesdk
		// block.
		if (CommonUtils.isNotEmpty(orderState)) {
			if (Integer.parseInt(orderState) == 1) {
				// 订单待付款
				tv_pay.setVisibility(View.VISIBLE);
			} else {
				tv_pay.setVisibility(View.GONE);
				findViewById(R.id.ly_timesdk).setVisibility(View.GONE);
			}
		} else {
			tv_pay.setVisibility(View.GONE);
			findViewById(R.id.ly_timesdk).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		tv_sum.getText().toString();

		// The payment rows only record a choice; nothing is charged until tv_pay is tapped.
		switch (v.getId()) {
		case R.id.iv_user_head: {
			startActivity(new Intent(this, UserInfoActivity.class)
					.putExtra("touuid", touuid));
			overridePendingTransition(R.anim.animation_left, R.anim.animation_castle_alpha);
		}
			break;
		case R.id.tv_back_left:
			finish();
			break;
		case R.id.iv_chat: {
			Intent it = new Intent(this, ChatActivity.class);
			// Chat ids carry a "xiucai" prefix before the uuid, so a touuid of "42" opens a chat
			// with "xiucai42".
			it.putExtra("userId", "xiucai" + touuid);
			it.putExtra("userName", tv_name.getText().toString());
			startActivity(it);
		}
			break;
		// 钱包
		case R.id.ly_qianbao:
			// Selecting a method sets paytype and gives its icon icon_zhifu while the other two
			// revert to the plain circle, so exactly one row is marked.
			paytype = 1;
			iv_qianbaokuang.setBackgroundResource(R.drawable.icon_zhifu);
			iv_zhifubaokuang
					.setBackgroundResource(R.drawable.ic_compile_yuanquan);
			iv_weixinkuang
					.setBackgroundResource(R.drawable.ic_compile_yuanquan);
			break;
		// 支付宝
		case R.id.ly_zhifubao:
			paytype = 2;
			iv_qianbaokuang
					.setBackgroundResource(R.drawable.ic_compile_yuanquan);
			iv_zhifubaokuang.setBackgroundResource(R.drawable.icon_zhifu);
			iv_weixinkuang
					.setBackgroundResource(R.drawable.ic_compile_yuanquan);
			break;
		// 微信支付
		case R.id.ly_weixinpay:
			paytype = 3;
			iv_qianbaokuang
					.setBackgroundResource(R.drawable.ic_compile_yuanquan);
			iv_zhifubaokuang
					.setBackgroundResource(R.drawable.ic_compile_yuanquan);
			iv_weixinkuang.setBackgroundResource(R.drawable.icon_zhifu);
			break;
		case R.id.tv_pay: {
			// Dispatch follows the last selected row; because paytype starts at 1, tapping pay
			// without choosing a method goes to the wallet.
			switch (paytype) {
			// 钱包支付
			case 1:
				qianbaoPay();
				break;
			// 支付宝支付
			case 2:
				alipay();
				break;
			// 微信支付
			case 3:
				wechatPay();
				break;
			}

		}
			break;
		}
	}

	private void wechatPay() {

	}

	ProgressDialog dialog;
	private String subject;
	private String buycount;
	private String totalfee;
	private String orderid;
	private String buildtime;
	private double onePrice;
	private String stateStr;
	private String feedid;

	/**
	 * Shows a progress dialog that an outside touch cannot close, then requests the purse with no
	 * parameters, naming puresHandler as the reply target.
	 */
	private void requestPures() {
		dialog = new ProgressDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		String url = "https://app.backend.example/index.php/Xiucai/Pay/getPurse";
		HashMap<String, String> map = new HashMap<String, String>();
		new ApiRequest(this, url, map, puresHandler, 0);
	}

	private Handler puresHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog is dismissed for every message, whatever its what code, so a failed reply
			// does not leave the screen blocked.
			if (dialog != null) {
				dialog.dismiss();
			}
			String jsonResult = (String) msg.obj;
			switch (msg.what) {
			case 0:
				if (CommonUtils.isNotEmpty(jsonResult)) {
					MyPuresBean bean = (MyPuresBean) CommonUtils.parseJson(
							jsonResult, MyPuresBean.class);
					if (bean != null) {
						String code = bean.result;
						// Only result "0" updates anything; money must parse as a number, and the
						// Alipay account fields stay "" when the reply carries no account list.
						if (CommonUtils.isNotEmpty(code) && code.equals("0")) {
							money_yue = Double.parseDouble(bean.data.money);
							Zfbaccountlist body = bean.data.zfbaccountlist;
							if (body != null) {
								aliaccount = body.aliaccount;
								aliusername = body.aliusername;
							}
							// The balance is displayed with its sign, the same value qianbaoPay
							// compares. For example, -3.5 shows "余额：-3.5元".
							tv_yue.setText("余额："
									+ (money_yue + "元"));
						}
					}

				}
				break;

			}

		}
	};

	/**
	 * Hands the payment to AlipayHelper with the in_notify_url, the skill name as subject, the
	 * total fee and the order id.
	 */
	private void alipay() {
		AlipayHelper.pay(this, in_notify_url,subject, totalfee, orderid);
	}

	/**
	 * Wallet balance; it stays 0 until the purse reply succeeds, so before then any positive fee
	 * is refused as insufficient.
	 */
	double money_yue = 0;
	/**
	 * 1 is wallet, 2 Alipay and 3 WeChat, matching the switch in onClick.
	 */
	private int paytype = 1;
	private boolean needPayFlag = false;
	/**
	 * Alipay account and holder name from the purse reply; both stay empty until the reply
	 * arrives.
	 */
	String aliaccount = "", aliusername = "";
	private CreateOrderBean bean;

	/**
	 * Refuses when the balance is below the fee; otherwise it asks for confirmation and calls
	 * balancePay only on "购买". A balance of 20.0 against a totalfee of "25.50" gives 20.0 < 25.5,
	 * so the insufficient toast shows, while a balance exactly equal to the fee is accepted.
	 */
	private void qianbaoPay() {
		if (money_yue < Double.parseDouble(totalfee)) {
			Toast.makeText(getApplicationContext(), "余额不足，请使用其他支付方式",
					Toast.LENGTH_SHORT).show();
		} else {
			new android.app.AlertDialog.Builder(this).setTitle("提示")
					.setMessage("请确认购买")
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

	final void balancePay() {
		// The server receives the fee as the same text shown on screen plus the order id, and the
		// reply goes to balancePayhandler.
		HashMap<String, String> maps = new HashMap<String, String>();
		maps.put("fee", totalfee);
		maps.put("orderid", orderid);
		new ApiRequest(this, "https://app.backend.example/index.php/Xiucai/Pay/balancepay",
				maps, balancePayhandler, 0);
	}

	private Handler balancePayhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String jsonResult = (String) msg.obj;
			Log.e("支付jsonResult", jsonResult);
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (CommonUtils.isNotEmpty(jsonResult)) {
					ErrorBean bean = (ErrorBean) CommonUtils.parseJson(
							jsonResult, ErrorBean.class);
					if (bean != null) {
						// The server's message is toasted for success and failure alike; only
						// result "0" closes the screen, so after a failure the user stays here and
						// can retry or switch method.
						Toast.makeText(SkillOrderActivity2.this,bean.getMessage(), Toast.LENGTH_SHORT).show();
						String code = bean.getResult();
						if (CommonUtils.isNotEmpty(code) && code.equals("0")) {
							SkillOrderActivity2.this.finish();
						}
					}

				}
				break;

			}
		}
	};
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		tv_pay.setClickable(true);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a dialog that is still showing from outliving the activity's
		// window.
		if (dialog != null)
			dialog.dismiss();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking is keyed by the class's simple name, and onPause ends the same page, so
		// each start is paired with an end.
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
