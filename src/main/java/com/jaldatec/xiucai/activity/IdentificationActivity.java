/*
 * Shows the user's progress toward the requirements for an identity application and submits the
 * application once all of them are met. onCreate loads the auth info. handler turns it into the
 * thresholds, the current/minimum counts and the phone-binding button state. The submit button
 * stays unclickable until every count reaches its minimum. Submitting sends the three text fields
 * through a separate handler, addHandler, which on result "0" opens SubmittedActivity and closes
 * this screen.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.AuthInfo;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class IdentificationActivity extends Activity implements OnClickListener {
	private EditText et_info;
	private EditText et_name;
	private EditText et_weixinhao;
	TextView tv_bind;
	TextView tv_submit;
	TextView tv_fensishu;
	/**
	 * Holds the last parsed auth-info reply and is replaced on each success message of handler.
	 */
	AuthInfo bean;
	TextView tv_shou, tv_bei, tv_fen;
	TextView tv_shouyecishu, tv_dashangrenshu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.identification);
		initView();
		initData();
	}

	public void initData() {
		String path = "https://api.example/index.php/Xiucai/Profile/getUserAuthInfo";
		HashMap<String, String> params = new HashMap<String, String>();
		// Sends no parameters; the reply is expected on handler under what 0.
		new ApiRequest(this, path, params, handler, 0);
	}

	private void initView() {
		((TextView) findViewById(R.id.tv_center)).setText("认证申请");
		findViewById(R.id.tv_left).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		et_name = (EditText) findViewById(R.id.et_name);
		et_weixinhao = (EditText) findViewById(R.id.et_weixinhao);
		et_info = (EditText) findViewById(R.id.et_info);
		tv_bind = (TextView) findViewById(R.id.tv_bind);
		tv_bind.setOnClickListener(this);
		tv_submit = (TextView) findViewById(R.id.tv_submit);
		tv_submit.setOnClickListener(this);
		// Must come after setOnClickListener, which makes the view clickable again; this keeps
		// submit disabled until handler finds all minimums met.
		tv_submit.setClickable(false);
		tv_fensishu = (TextView) findViewById(R.id.tv_fensishu);
		tv_shouyecishu = (TextView) findViewById(R.id.tv_shouyecishu);
		tv_dashangrenshu = (TextView) findViewById(R.id.tv_dashangrenshu);
		tv_shou = (TextView) findViewById(R.id.tv_shou);
		tv_bei = (TextView) findViewById(R.id.tv_bei);
		tv_fen = (TextView) findViewById(R.id.tv_fen);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_bind://绑定手机
			Intent BindPhone = new Intent(this, BindPhoneActivity.class);
			startActivity(BindPhone);
			break;
		case R.id.tv_submit:
			String desc = et_info.getText().toString().trim();
			String username = et_name.getText().toString().trim();
			String wechatid = et_weixinhao.getText().toString().trim();
			// All three fields must be non-empty after trimming; otherwise a toast asks the user
			// to complete the form and nothing is sent.
			if (CommonUtils.isNotEmpty(desc) && CommonUtils.isNotEmpty(username) && CommonUtils.isNotEmpty(wechatid)) {
				String path = "https://api.example/index.php/Xiucai/Profile/addAuthinfo";
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("username", username);
				params.put("authname", desc);
				params.put("wechatid", wechatid);
				// The reply goes to addHandler, not handler, so it is read as a plain
				// result/message pair instead of auth info.
				new ApiRequest(IdentificationActivity.this, path, params,addHandler , 0);
			}else{
				Toast.makeText(getApplicationContext(), "请完善申请单，*为必填", Toast.LENGTH_SHORT).show();
				return;
			}
			
			break;
		}	
	}
	
	private Handler handler = new Handler(

	) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String str = (String) msg.obj;
			switch (msg.what) {
			case 0:
				if (CommonUtils.isNotEmpty(str)) {
					bean = CommonUtils.parseJson(str, AuthInfo.class);
					if (bean != null) {
						String code = bean.result;
						if (CommonUtils.isNotEmpty(code) && code.equals("0")) {
							// Flag 1 offers binding, and 2 shows binding as done and disables the
							// button; any other value leaves the button as laid out.
							int bindtelflag = Integer.parseInt(bean.data.bindtelflag);
							switch (bindtelflag) {
							case 1:
								tv_bind.setText("立即绑定");
								tv_bind.setClickable(true);
								break;
							case 2:
								tv_bind.setText("已绑定");
								tv_bind.setClickable(false);
								break;
							}
							
							int pushnum = Integer.parseInt(bean.data.pushnum);
							int minpushnum = Integer.parseInt(bean.data.minpushnum);
							int tippersons = Integer.parseInt(bean.data.tippersons);
							int mintipnum = Integer.parseInt(bean.data.mintipnum);
							int fansnum = Integer.parseInt(bean.data.fansnum);//当前用户的粉丝数量
							int minfansnum = Integer.parseInt(bean.data.minfansnum);//最低粉丝数
							
							
							// The first three views show the bare minimums and the last three show
							// current/minimum, for example "3/5" for 3 pushes out of 5 required.
							tv_shou.setText(minpushnum + "次");
							tv_bei.setText(mintipnum+"人");
							tv_fen.setText(minfansnum+"人");
							tv_shouyecishu.setText(pushnum+"/"+minpushnum);
							tv_dashangrenshu.setText(tippersons+"/"+mintipnum);
							tv_fensishu.setText(fansnum + "/" + minfansnum);
							
							// Any count below its minimum keeps submit disabled; with pushnum 3
							// and minpushnum 5 the method returns here. Only when all three counts
							// meet their minimums does submit get the active background and become
							// clickable.
							if (pushnum < minpushnum || tippersons < mintipnum || fansnum < minfansnum) {
								return;
							}else{
								tv_submit.setBackground(getResources().getDrawable(R.drawable.subbmit_state));
								tv_submit.setClickable(true);
							}
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};
	
	
	private Handler addHandler = new Handler(

	) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String str = (String) msg.obj;
			switch (msg.what) {
			case 0:
				if (CommonUtils.isNotEmpty(str)) {
					try {
						JSONObject jo = new JSONObject(str);
						// Both result and message must be present; if either is missing, the catch
						// shows a generic failure toast.
						String result = jo.getString("result");
						String message = jo.getString("message");
						Toast.makeText(IdentificationActivity.this, message, Toast.LENGTH_SHORT).show();
						// Only result "0" counts as accepted; any other result only shows the
						// server message and leaves the form open.
						if (result.equals("0")) {
							startActivity(new Intent(IdentificationActivity.this, SubmittedActivity.class));
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(IdentificationActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				break;
			}
		}
	};
}
