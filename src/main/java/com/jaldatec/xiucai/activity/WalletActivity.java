/*
 * Shows the user's wallet balance and runs the recharge and withdrawal flows through chained
 * server requests and dialogs. On create, initData fetches the purse; handler shows the balance
 * and remembers the saved Alipay name and account. Recharge asks for a recharge id (mhandler),
 * then shows an amount dialog whose confirm starts an Alipay payment reported to chongzhiHandler.
 * Withdrawal first checks phone binding (isCheck), then shows a form that posts the request
 * (applyHandler). A successful payment or withdrawal refetches the purse after 2 seconds, and the
 * two buttons are kept unclickable while a flow's dialog or request is pending.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.ErrorBean;
import com.jaldatec.xiucai.bean.GetRechargeidBean;
import com.jaldatec.xiucai.bean.MyPuresBean;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.AlipayHelper;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.PayResult;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 我的钱包
 * 
 */
public class WalletActivity extends Activity implements
		DialogInterface.OnDismissListener, View.OnClickListener {
	private RelativeLayout			layout_detail;
	TextView						tv_balance, tv_chongzhi, tv_tixian;
	private LinearLayout			layout_zuixinhuodong, layout_xiucaikefu;
	private EditText				et_chongzhi_money, et_tixian_money, et_zhifubao_id, et_zhifubao_name;
	/**
	 * Set by mhandler from the recharge id response and later read by the recharge confirm for the
	 * notify URL and recharge id.
	 */
	com.jaldatec.xiucai.bean.GetRechargeidBean	bean;
	String	finalAliaccount;
	ProgressDialog		dialog;
	/**
	 * Filled by handler from the purse response: money is shown in the recharge dialog, and the
	 * Alipay values prefill the withdrawal form.
	 */
	String money="0",aliaccount="",aliusername="";
	/**
	 * Sent to refreshHandler, which ignores what, so any message there triggers a refetch.
	 */
	private final int	MEG_REFRESH	= 123;
	private Dialog	chongzhiDialog,tixianDialog;
	/**
	 * Handles the phone binding check: result "0" opens the withdrawal dialog, any other result
	 * offers to open BindPhoneActivity, and unparsable JSON is only printed.
	 */
	private Handler	isCheck	= new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The loading indicator shown when tv_tixian was tapped is cancelled first, whatever
			// the outcome.
			ExitDialog.getInstance(WalletActivity.this).cancel();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				try {
					JSONObject jsonObject = new JSONObject((String) msg.obj);
					String result = jsonObject.getString("result");
					if ("0".equals(result)) {
						// Both buttons stay off until the withdrawal dialog is dismissed and
						// onDismiss turns them back on.
						tv_chongzhi.setClickable(false);
						tv_tixian.setClickable(false);
						showTixianDialog();
					} else {//未绑定
						AlertDialog.Builder builder = new AlertDialog.Builder(WalletActivity.this);
						builder.setTitle("提示");
						builder.setMessage("为了您的账户安全,请绑定手机号码");
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent(WalletActivity.this,BindPhoneActivity.class);
										startActivity(intent);
										dialog.dismiss();
									}
								});
						builder.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.create().show();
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
	 * Reloads the purse, posted 2000 ms after a successful payment or withdrawal so the shown
	 * balance catches up.
	 */
	Handler	refreshHandler	= new Handler() {
								@Override
								public void handleMessage(Message msg) {
									initData();
								};
							};
	
	private Handler		chongzhiHandler;
	/**
	 * Only reached from mhandler after a result "0" response has been parsed into bean, so the
	 * confirm button can rely on bean.data.
	 */
	final void showChongzhiDiaog() {
		chongzhiDialog = new Dialog(this);
		chongzhiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = getLayoutInflater().inflate(R.layout.dialog_chongzhi, null);
		et_chongzhi_money = (EditText) view.findViewById(R.id.et_chongzhi_money);
		TextView tvMoney = (TextView) view.findViewById(R.id.tv_balance_money);
		tvMoney.setText(money);
		LinearLayout confirmLayout = (LinearLayout) view.findViewById(R.id.confirm_layout);
		confirmLayout.setOnClickListener(this);
		chongzhiDialog.setContentView(view);
		Window dialogWindow = chongzhiDialog.getWindow();
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// Example: on a 1080 px wide screen the dialog is 980 px wide.
		layoutParams.width = CommonUtils.getScreenWidth(this)-100;
		dialogWindow.setAttributes(layoutParams);
		// Any way of closing the dialog, including back or outside touch, re-enables the buttons
		// through onDismiss.
		chongzhiDialog.setOnDismissListener(this);
		chongzhiDialog.show();
	}
	/**
	 * Prefills the Alipay name and account only when the last purse response supplied non-empty
	 * values.
	 */
	final void showTixianDialog(){
		tixianDialog = new Dialog(this);
		tixianDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = getLayoutInflater().inflate(R.layout.dialog_tixian, null);
		et_tixian_money = (EditText) view.findViewById(R.id.et_tixian_money);
		et_zhifubao_name = (EditText) view.findViewById(R.id.et_zhifubao_name);
		et_zhifubao_id = (EditText) view.findViewById(R.id.et_zhifubao_id);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
		if(CommonUtils.isNotEmpty(aliusername)){
			et_zhifubao_name.setText(aliusername);
		}
		if(CommonUtils.isNotEmpty(aliaccount)){
			et_zhifubao_id.setText(aliaccount);
		}
		tvConfirm.setOnClickListener(this);
		tixianDialog.setContentView(view);
		Window dialogWindow = tixianDialog.getWindow();
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		layoutParams.width = CommonUtils.getScreenWidth(this)-100;
		dialogWindow.setAttributes(layoutParams);
		tixianDialog.setOnDismissListener(this);
		tixianDialog.show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);
		initViews();
		ExitDialog.getInstance(this).show();
		initData();
	}
	/**
	 * The response goes to handler, which cancels the loading indicator shown here.
	 */
	final void initData(){
		ExitDialog.getInstance(this).show();
		HashMap<String, String> params = new HashMap<String, String>();
		new ApiRequest(this, "https://api.service.example/index.php/Main/Pay/getPurse", params, handler, 0);
	}
	private void initViews() {
		((TextView) findViewById(R.id.tv_common_head_text))
				.setText("我的钱包");
		findViewById(R.id.iv_commom_head_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		layout_detail = (RelativeLayout) findViewById(R.id.layout_detail);
		layout_detail.setOnClickListener(this);
		tv_chongzhi = (TextView) findViewById(R.id.tv_chongzhi);
		tv_chongzhi.setOnClickListener(this);
		tv_tixian = (TextView) findViewById(R.id.tv_tixian);
		tv_tixian.setOnClickListener(this);
		layout_zuixinhuodong = (LinearLayout) findViewById(R.id.layout_zuixinhuodong);
		layout_zuixinhuodong.setOnClickListener(this);
		layout_xiucaikefu = (LinearLayout) findViewById(R.id.layout_xiucaikefu);
		layout_xiucaikefu.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent mIntent;
		switch (v.getId()) {
		case R.id.layout_detail:
			mIntent = new Intent(this,
					WalletsDetailActivity.class);
			startActivity(mIntent);
			overridePendingTransition(R.anim.activity_start_from_down_to_up, R.anim.alpah_out);
			break;
		case R.id.tv_chongzhi:
			// Both buttons stay off until mhandler gets a response or the recharge dialog is
			// dismissed.
			tv_chongzhi.setClickable(false);
			tv_tixian.setClickable(false);
			getRechargeid();
			break;
		case R.id.tv_tixian:
			ExitDialog.getInstance(WalletActivity.this).show();
			HashMap<String, String> params = new HashMap<String, String>();
			new ApiRequest(this, "https://api.service.example/index.php/Main/User/isTel", params,isCheck, 0);
			break;
		case R.id.layout_xiucaikefu:
			mIntent = new Intent(this,ChatActivity.class);
			// The chat peer id is "xiucai" followed by the server number from the application.
			mIntent.putExtra("userId", "xiucai" + RrpApplication.getInstance().getSysServerNo());
			startActivity(mIntent);
			break;
		case R.id.confirm_layout:
			
			String chongzhiMoney = et_chongzhi_money.getText().toString().trim();
			// parseAmount turns non-numeric text into 0, so "abc" and "0" are both rejected while
			// "0.01" passes.
			if(!("".equals(chongzhiMoney))&& parseAmount(chongzhiMoney) > 0){
				if(chongzhiDialog!=null && chongzhiDialog.isShowing()){
					chongzhiDialog.dismiss();
				}
				tv_chongzhi.setClickable(true);
				tv_tixian.setClickable(true);
				// The amount is passed as the typed text, not as the parsed number.
				AlipayHelper.payWithHandler(this, bean.data.recharge_notify_url,
						"充值", String.valueOf(chongzhiMoney), bean.data.rechargeid, chongzhiHandler);
			}else{
				Toast.makeText(this, "请正确填写充值金额", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_confirm:
			// Kept in a field because applyHandler's success toast shows it after the response
			// arrives.
			finalAliaccount = et_zhifubao_id.getText().toString().trim();
			String finalAliusername = et_zhifubao_name.getText().toString().trim();
			if(!(CommonUtils.isNotEmpty(finalAliaccount)) || !(CommonUtils.isNotEmpty(finalAliusername))){
				CommonUtils.showToast(WalletActivity.this, "支付宝账户和姓名不能为空");
				return;
			}
			String fee = et_tixian_money.getText().toString().trim();
			// Example: "10" passes, while "9.99" and "ten" (parsed as 0) fall to the minimum
			// amount toast.
			if(!("".equals(fee)) && parseAmount(fee) >= 10 ){
				HashMap<String, String> params2 = new HashMap<String, String>();
				params2.put("fee", fee);
				params2.put("aliaccount", finalAliaccount);
				params2.put("aliusername", finalAliusername);
				new ApiRequest(this, "https://api.service.example/index.php/Main/Pay/applyWithdrawals", params2,applyHandler , 0);
				
				// Closed right after the request is queued; its dismiss listener re-enables the
				// buttons.
				tixianDialog.dismiss();
			}else{
				CommonUtils.showToast(WalletActivity.this, "单次提现最少10元");
			}
			break;
		}

	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		tv_chongzhi.setClickable(true);
		tv_tixian.setClickable(true);
	}
	
	/**
	 * Handles the withdrawal response: result "0" shows a confirmation naming the account and
	 * schedules a refresh, and any other result shows the server's message.
	 */
	private Handler	applyHandler	= new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String data = (String) msg.obj;
			switch (msg.what) {
			case 0:
				if (CommonUtils.isNotEmpty(data)) {
					ErrorBean errorBean = CommonUtils.parseJson(data, ErrorBean.class);
					if (null != errorBean) {
						String res = errorBean.getResult();
						if (CommonUtils.isNotEmpty(res) && res.equals("0")) {
							Toast.makeText(WalletActivity.this,
									"您已申请提现到支付宝账号"+finalAliaccount+"，钱款将会在一个工作日内到账请注意查收。",
									Toast.LENGTH_LONG).show();
							refreshHandler.sendEmptyMessageDelayed(MEG_REFRESH, 2000);
						} else {
							CommonUtils.showToast(WalletActivity.this, errorBean.getMessage());
						}
					}
				}
				break;
			}
		}
	};
	/**
	 * Handles the purse response: on result "0" it updates money, the balance label and, when
	 * present, the stored Alipay account.
	 */
	private Handler	handler	= new Handler() {
								@Override
								public void handleMessage(Message msg) {
									ExitDialog.getInstance(WalletActivity.this).cancel();
									super.handleMessage(msg);
									String data = (String) msg.obj;
									switch (msg.what) {
									case 0:
										if (CommonUtils.isNotEmpty(data)) {
											MyPuresBean bean = CommonUtils.parseJson(data, MyPuresBean.class);
											if (null != bean) {
												String res = bean.result;
												if (CommonUtils.isNotEmpty(res) && res.equals("0")) {
													money = bean.data.money;
													// A negative zero from the server is displayed as
													// "0.00".
													if(money.equals("-0.00")){
														money = "0.00";
													}
													tv_balance.setText(money);
													// Without a saved account the previous aliaccount
													// and aliusername values are kept.
													MyPuresBean.Data.Zfbaccountlist zfb = bean.data.zfbaccountlist;
													if(zfb != null){
														aliaccount = zfb.aliaccount;
														aliusername = zfb.aliusername;
													}
												}
											}
										}
										break;
									}
								}
							};
							
	

	/**
	 * This instance initializer runs during construction, before onCreate, so chongzhiHandler and
	 * mhandler exist before any click can use them.
	 */
	private Handler		mhandler;{
		chongzhiHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				ExitDialog.getInstance(WalletActivity.this).cancel();
				switch (msg.what) {
				// what 8 carries the payment result string; what 9 carries a check result shown as
				// is.
				case 8: {
					PayResult payResult = new PayResult((String) msg.obj);
					payResult.parseResult();
					String resultStatus = payResult.getResultStatus();
					// "9000" is treated as success and triggers a refresh, and "8000" as awaiting
					// confirmation; any other status is reported as failure.
					if (TextUtils.equals(resultStatus, "9000")) {
						CommonUtils.showToast(WalletActivity.this, "支付成功");
						refreshHandler.sendEmptyMessageDelayed(MEG_REFRESH, 2000);
					} else if (TextUtils.equals(resultStatus, "8000")) {
						CommonUtils.showToast(WalletActivity.this, "支付结果确认中");
					} else {
						CommonUtils.showToast(WalletActivity.this, "支付失败");
					}
					break;
				}
				case 9:
					CommonUtils.showToast(WalletActivity.this, "检查结果为：" + msg.obj);
					break;
				default:
					break;
				}
			};
		};
		mhandler	= new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(dialog != null){
					dialog.dismiss();
				}
				
				// The buttons are re-enabled on every recharge id response, successful or not, so
				// a failed lookup does not leave them locked.
				tv_chongzhi.setClickable(true);
				tv_tixian.setClickable(true);
				String data = (String) msg.obj;
				switch (msg.what) {
				case 0:
					if (CommonUtils.isNotEmpty(data)) {
						bean = CommonUtils.parseJson(data, GetRechargeidBean.class);
						if (null != bean) {
							String res = bean.result;
							if (CommonUtils.isNotEmpty(res) && res.equals("0")) {
								showChongzhiDiaog();
							}
						}
					}
					break;
				}
			}
		};
	}
	
	
	/**
	 * Non-numeric text yields 0 rather than an exception, so callers only need a numeric
	 * comparison.
	 */
	private static double parseAmount(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	
	/**
	 * Shows a progress dialog that mhandler dismisses when the recharge id response arrives.
	 */
	private void getRechargeid(){
		dialog = new ProgressDialog(this);
		dialog.show();
		HashMap<String, String> params = new HashMap<String, String>();
		new ApiRequest(this, "https://api.service.example/index.php/Main/Pay/getrechargeid", params, mhandler, 0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking starts here and is closed in onPause with the same simple class name.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
}
