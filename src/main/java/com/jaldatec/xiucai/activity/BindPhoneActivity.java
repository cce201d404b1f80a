/*
 * Lets the user bind a phone number to their account through an SMS verification code. On creation
 * it asks the server whether a number is already bound and shows it if so. Tapping "get code"
 * checks the typed number, requests a code, keeps the returned code and number in the application
 * object, and starts a 60-second countdown on the button. Tapping "bind" compares the typed code
 * with that stored code before sending number and code to the server. Each server response comes
 * back through its own Handler, so the UI updates run on the main thread.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.CodeBean;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.AppActivityStack;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.PhoneFormatter;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;
import com.jaldatec.xiucai.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneActivity extends Activity implements View.OnClickListener {

	RrpApplication application;
	// 手机号的正则表达式
	private String telRegex = "^[1][34578]\\d{9}$";

	private TextView title;

	private EditText et_code;
	EditText login_et_tel;

	// 绑定登录
	private TextView tv_login;
	// 获取验证码
	TextView tv_getcode;
	// 当前绑定手机号
	TextView tv_phone;

	Timer timer;

	// 本机手机号
	private String phone = "";

	// 是否已绑定
	private Handler isCheck = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				try {
					String ss = (String) msg.obj;
					JSONObject json = new JSONObject(ss);
					String result = json.getString("result");
					String data = json.getString("data");

					if ("0".equals(result)) {
						JSONObject dataObject = new JSONObject(data);
						String tel = dataObject.getString("tel");
						tv_phone.setText("当前绑定手机号: " + tel);
						tv_phone.setVisibility(View.VISIBLE);
					} else {
						tv_phone.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		};
	};

	// 获取验证码
	private Handler codeHandler = new Handler() {
		public void handleMessage(Message msg) {
			ProgressDialogHelper.dismissProgressDialog();
			String ss = (String) msg.obj;
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (!CommonUtils.isEmpty(ss)) {
					CodeBean obj = CommonUtils.parseJson(ss, CodeBean.class);
					if (obj != null) {
						String result = obj.result;
						// The server message is toasted whatever the result is, so a failure
						// reason still reaches the user.
						CommonUtils.showToast(BindPhoneActivity.this, obj.message);
						if (CommonUtils.isNotEmpty(result)) {
							if (result.equals("0")) {
								// The returned code becomes the value that BindPhone checks the
								// user's input against locally.
								application.setCheckCode(obj.data.code);
								// The number is read again from the field when the reply arrives,
								// so an edit made while waiting is what gets stored.
								application.setTel(login_et_tel.getText().toString().trim());
								Toast.makeText(
										BindPhoneActivity.this,
										"验证短信已发往" + ((RrpApplication) getApplication()).getTel() + "，请稍等",
										Toast.LENGTH_SHORT).show();
								startTimer();
								overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
							}
						}
					}
				}
				break;
			}
		}
	};

	/**
	 * msg.what is the seconds left. Above zero, the button is grey and cannot be clicked. At zero,
	 * the timer stops and the button can request a code again.
	 */
	Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what > 0) {
				tv_getcode.setBackgroundResource(R.drawable.click_gray);
				tv_getcode.setText(msg.what + "秒");
				tv_getcode.setClickable(false);
			} else {
				timer.cancel();
				tv_getcode.setBackgroundResource(R.drawable.click_blue_round5);
				tv_getcode.setText("重新获取");
				tv_getcode.setClickable(true);
			}
		};
	};

	/**
	 * The task's count starts at 60 and the first run has no delay. The ticks therefore post 60,
	 * 59, … 0, which is 61 messages a second apart.
	 */
	final void startTimer() {
		timer = new Timer();
		timer.schedule(new TimerTask() {
			int count = 60;

			@Override
			public void run() {
				Message msg = new Message();
				// Post-decrement sends the current value before lowering it, so the first message
				// shows 60, not 59.
				msg.what = count--;
				handler2.sendMessage(msg);

			}
		}, 0, 1000);

	}
	

	@Override
	protected void onDestroy() {
		// Cancelling the timer and clearing handler2's queue keeps late ticks from touching the
		// views after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		handler2.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_mobile);
		AppActivityStack.getInstance().addActivity(this);
		application = (RrpApplication) getApplication();
		initViews();
		phone = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getLine1Number();
		phone = PhoneFormatter.normalizePhone(phone);
	}

	private void initViews() {
		// 标题
		title = (TextView) findViewById(R.id.title);
		title.setText("绑定手机");
		findViewById(R.id.back).setOnClickListener(this);

		// 获取验证码
		tv_getcode = (TextView) findViewById(R.id.tv_getcode);
		tv_phone = (TextView) findViewById(R.id.bind_tv_mobile);
		tv_getcode.setOnClickListener(this);
		tv_login = (TextView) findViewById(R.id.bind_login);
		tv_login.setOnClickListener(this);
		// 输入的验证码
		et_code = (EditText) findViewById(R.id.bind_et_code);

		login_et_tel = (EditText) findViewById(R.id.login_et_tel);
		// 检查是否已经绑定
		checkBind();
	}

	/**
	 * 是否已绑定
	 */
	private void checkBind() {
		HashMap<String, String> params = new HashMap<String, String>();
		String fullUrl = "https://app.service.example/index.php/Xiucai/User/isTel";
		new ApiRequest(BindPhoneActivity.this, fullUrl, params, isCheck, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.tv_getcode:
			// 获取验证码
			getCode();
			break;

		case R.id.bind_login:
			// 绑定手机
			BindPhone();
			break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void getCode() {
		final String tel = login_et_tel.getText().toString().trim();
		// The number is saved to the application before it is validated. BindPhone saves it again
		// once it passes the regex.
		RrpApplication.getInstance().setTel(tel);

		if (CommonUtils.isNetworkUnavailable(this)) {
			CommonUtils.showToast(this, "网络未连接，请检查您的网络");
		} else if (!tel.matches(telRegex)) {
			CommonUtils.showToast(this, "您输入的手机号码无效");
		} else {
			ProgressDialogHelper.showProgressDialog(this, "正在获取验证码...", R.drawable.progress_loading_gear);
			// 发送验证码
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("tel", tel);
			String fullUrl = "https://app.service.example/index.php/Xiucai/User/checkCode";
			new ApiRequest(BindPhoneActivity.this, fullUrl, params, codeHandler, 0);
		}

	}

	/**
	 * 绑定手机
	 */
	private void BindPhone() {
		String code = et_code.getText().toString();

		// The checks run in order: a code must have been fetched, typed and matched before the
		// number or the network is checked. An empty stored code means no code was requested, or
		// the last bind succeeded.
		if (TextUtils.isEmpty(((RrpApplication) getApplication()).getCheckCode())) {
			CommonUtils.showToast(this, "请获取验证码");
		} else if (TextUtils.isEmpty(code)) {
			CommonUtils.showToast(this, "验证码不能为空");
		} else if (!code.equals(((RrpApplication) getApplication()).getCheckCode())) {
			CommonUtils.showToast(this, "验证码不正确");
		} else {
			final String tel = login_et_tel.getText().toString().trim();
			if (!tel.matches(telRegex)) {
				CommonUtils.showToast(this, "您输入的手机号码无效");
			} else {
				// 保存手机号
				RrpApplication.getInstance().setTel(tel);
				if (CommonUtils.isNetworkUnavailable(BindPhoneActivity.this)) {
					CommonUtils.showToast(this, "网络未连接，请检查您的网络");
				} else {
					// This dialog stays up until bindHandler cancels it on the reply.
					ExitDialog.getInstance(BindPhoneActivity.this).show();

					// 提交绑定请求
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("tel", RrpApplication.getInstance().getTel());
					params.put("code", code);
					String fullUrl = "https://app.service.example/index.php/Xiucai/User/bindTel";
					new ApiRequest(BindPhoneActivity.this, fullUrl, params, bindHandler, 0);
				}

			}
		}

	}

	private Handler bindHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The dialog is cancelled for any reply before the reply is parsed.
			ExitDialog.getInstance(BindPhoneActivity.this).cancel();

			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				try {
					JSONObject json = new JSONObject(result);
					String result_login = json.getString("result");
					switch (result_login) {
					case "0":
						// 绑定成功
						ToastUtil.showShortToast(application, "绑定成功");
						// Clearing the stored code means a further bind needs a newly requested
						// code.
						application.setCheckCode("");
						finish();
						break;
					// Result "4" keeps the activity open. Results other than "0" and "4" give no
					// feedback.
					case "4":
						// 该手机号已经绑定
						ToastUtil.showShortToast(application, "该手机号已经绑定");
						break;
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
					// A reply that is not valid JSON, or has no result field, is reported as a
					// failed bind.
					ToastUtil.showShortToast(application, "绑定失败");
				}
				break;
			}
		}
	};
}
