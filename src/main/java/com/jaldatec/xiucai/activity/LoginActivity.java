/*
 * Phone login checks the SMS code on the device. getCode asks the server for a code, and its reply
 * stores the code and phone number in RrpApplication and starts a 60-second resend countdown.
 * login then compares the typed code and number with the stored ones before posting them. Sign-ins
 * through the three third-party platforms go through ShareLoginHelper with the same loginHandler.
 * Both paths end in onLogin, which saves the session, starts the chat login, routes new users to
 * profile screens and finishes with RESULT_OK.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.CodeBean;
import com.jaldatec.xiucai.bean.LoginInfo;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.AppActivityStack;
import com.jaldatec.xiucai.utils.ChatLoginHelper;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;
import com.jaldatec.xiucai.utils.ShareLoginHelper;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录/注册：手机号+验证码，或QQ、微博、微信登录；成功后保存会话并登录聊天，返回RESULT_OK
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	/**
	 * Server endpoint passed to ShareLoginHelper for each of the three third-party sign-ins.
	 */
	private static final String THIRD_LOGIN_URL = "https://app.service.example/index.php/Xiucai/User/thirdLogin";
	// 手机号的正则表达式
	private String telRegex = "^[1][34578]\\d{9}$";
	RrpApplication application;
	EditText et_tel, et_code;
	TextView tv_getcode;
	/**
	 * A new Timer is created by each startTimer call; it is cancelled by timerHandler when the
	 * count reaches 0, or in onDestroy.
	 */
	Timer timer;

	// 获取验证码
	private Handler codeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog closes before any check, so it goes away on failure and on a
			// malformed reply alike.
			ProgressDialogHelper.dismissProgressDialog();
			// Any what other than 0 is treated as a network failure.
			if (msg.what != 0) {
				CommonUtils.showToast(LoginActivity.this, "网络未连接，请检查您的网络");
				return;
			}
			CodeBean bean = CommonUtils.parseJson((String) msg.obj, CodeBean.class);
			// If parseJson yields null, the reply is dropped without a toast.
			if (bean == null) {
				return;
			}
			if ("0".equals(bean.result) && bean.data != null) {
				// The server's code is kept so that login can check the typed code locally. The
				// trimmed number is saved too, so editing the number afterwards makes the match
				// fail.
				application.setCheckCode(bean.data.code);
				application.setTel(et_tel.getText().toString().trim());
				CommonUtils.showToast(LoginActivity.this, "验证短信已发往" + application.getTel() + "，请稍等");
				// Only a successful code request starts the countdown.
				startTimer();
			} else {
				CommonUtils.showToast(LoginActivity.this, bean.message);
			}
		}
	};

	Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what carries the remaining seconds. Values 60 down to 1 show the count and lock the
			// button; 0 cancels the timer and makes the button usable again.
			if (msg.what > 0) {
				tv_getcode.setText(msg.what + "秒");
				tv_getcode.setClickable(false);
			} else {
				timer.cancel();
				tv_getcode.setText("重新获取");
				tv_getcode.setClickable(true);
			}
		}
	};

	// 手机号登录和第三方登录的回复：0 登录结果，4 取消，5 失败，其余为网络错误
	private Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Both the login dialog and the progress dialog are closed first, whatever the
			// outcome.
			ExitDialog.getInstance(LoginActivity.this).cancel();
			ProgressDialogHelper.dismissProgressDialog();
			switch (msg.what) {
			case 0:
				onLogin(CommonUtils.parseJson((String) msg.obj, LoginInfo.class));
				break;
			case 4:
				ToastUtil.showShortToast(LoginActivity.this, "已取消登录");
				break;
			case 5:
				ToastUtil.showShortToast(LoginActivity.this, "登录失败");
				break;
			default:
				CommonUtils.showToast(LoginActivity.this, "网络未连接，请检查您的网络");
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		AppActivityStack.getInstance().addActivity(this);
		application = RrpApplication.getInstance();
		((TextView) findViewById(R.id.head)).setText("登录");
		findViewById(R.id.back).setOnClickListener(this);
		et_tel = (EditText) findViewById(R.id.login_et_tel);
		et_code = (EditText) findViewById(R.id.login_et_code);
		tv_getcode = (TextView) findViewById(R.id.tv_getcode);
		tv_getcode.setOnClickListener(this);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.login_qq).setOnClickListener(this);
		findViewById(R.id.login_weibo).setOnClickListener(this);
		findViewById(R.id.login_wechat).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_getcode:
			getCode();
			break;
		case R.id.btn_login:
			login();
			break;
		case R.id.login_qq:
			ShareLoginHelper.loginWithPlatform(this, QQ.NAME, loginHandler, THIRD_LOGIN_URL);
			break;
		case R.id.login_weibo:
			ShareLoginHelper.loginWithPlatform(this, SinaWeibo.NAME, loginHandler, THIRD_LOGIN_URL);
			break;
		case R.id.login_wechat:
			ShareLoginHelper.loginWithPlatform(this, Wechat.NAME, loginHandler, THIRD_LOGIN_URL);
			break;
		}
	}

	/**
	 * Checks the network first, then checks the number against telRegex: 11 digits, starting with
	 * 1 and then one of 3, 4, 5, 7 or 8. Only then does it ask the server to send a code.
	 */
	private void getCode() {
		String tel = et_tel.getText().toString().trim();
		if (CommonUtils.isNetworkUnavailable(this)) {
			CommonUtils.showToast(this, "网络未连接，请检查您的网络");
		} else if (!tel.matches(telRegex)) {
			CommonUtils.showToast(this, "您输入的手机号码无效");
		} else {
			ProgressDialogHelper.showProgressDialog(this, "正在获取验证码...", R.drawable.progress_loading_gear);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("tel", tel);
			new ApiRequest(this, "https://app.service.example/index.php/Xiucai/User/checkCode", params, codeHandler, 0);
		}
	}

	/**
	 * Runs the countdown on a background Timer thread. Views are touched only through
	 * timerHandler, which was created on the main thread.
	 */
	final void startTimer() {
		timer = new Timer();
		timer.schedule(new TimerTask() {
			int count = 60;

			@Override
			public void run() {
				// Sends 60, 59 and so on down to 0, once a second, starting immediately.
				timerHandler.sendEmptyMessage(count--);
			}
		}, 0, 1000);
	}

	/**
	 * All checks happen on the device. The number must match telRegex, a code must have been
	 * fetched, and the typed code must be non-empty. Both the code and the number must equal what
	 * codeHandler stored before the login request is sent.
	 */
	private void login() {
		String tel = et_tel.getText().toString().trim();
		String code = et_code.getText().toString().trim();
		if (!tel.matches(telRegex)) {
			CommonUtils.showToast(this, "您输入的手机号码无效");
		} else if (TextUtils.isEmpty(application.getCheckCode())) {
			CommonUtils.showToast(this, "请获取验证码");
		} else if (TextUtils.isEmpty(code)) {
			CommonUtils.showToast(this, "验证码不能为空");
		} else if (!code.equals(application.getCheckCode()) || !tel.equals(application.getTel())) {
			CommonUtils.showToast(this, "验证码不正确");
		} else {
			// loginHandler cancels this dialog when any reply arrives.
			ExitDialog.getInstance(this).show();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("tel", tel);
			params.put("code", code);
			params.put("deviceid", application.getDeviceIdString());
			params.put("unittype", CommonUtils.getPhoneModel(this));
			params.put("sysversion", CommonUtils.getSystemVersion(this));
			new ApiRequest(this, "https://app.service.example/index.php/Xiucai/User/login", params, loginHandler, 0);
		}
	}

	/**
	 * 保存会话信息，登录聊天；需要完善资料的新用户去填写资料
	 */
	final void onLogin(LoginInfo info) {
		// A null parse result returns without any toast.
		if (info == null) {
			return;
		}
		// A failing result shows the server's message and leaves the screen open for another try.
		if (!"0".equals(info.result) || info.data == null) {
			CommonUtils.showToast(this, info.message);
			return;
		}
		application.setSessionId(info.data.sessionid);
		application.setUuid(info.data.uuid);
		application.setUsername(info.data.username);
		application.setImgUrl(info.data.srcimgurl);
		if (CommonUtils.isNotEmpty(info.data.tel)) {
			application.setTel(info.data.tel);
		}
		if (info.data.hxuser != null) {
			application.setHxUsername(info.data.hxuser.hxname);
			application.setHxPassword(info.data.hxuser.hxpwd);
		}
		// Clearing the stored code means the next phone login needs a fresh code.
		application.setCheckCode("");
		new ChatLoginHelper().login2(this);
		// 首页按新用户重新加载频道
		MainActivity.needrefresh_channel = true;
		ToastUtil.showShortToast(this, "登录成功");
		// needfillinfo takes precedence over needfillsellinfo. startActivities puts PersonInfo on
		// top of ChoiceUserActivity, so PersonInfo shows first and ChoiceUserActivity appears when
		// PersonInfo closes.
		if ("1".equals(info.data.needfillinfo)) {
			// 新用户：先填写资料，返回后是推荐用户
			startActivities(new Intent[] {new Intent(this, ChoiceUserActivity.class), new Intent(this, PersonInfo.class)});
		} else if ("1".equals(info.data.needfillsellinfo)) {
			startActivity(new Intent(this, AddTagActivity.class));
		}
		// Every successful login sets the result and finishes, after any follow-up screens have
		// been started.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer posts to this destroyed activity's handler.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page timing started here is ended by onPageEnd in onPause.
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
