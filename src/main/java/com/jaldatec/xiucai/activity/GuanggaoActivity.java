/*
 * Lets the user write an ad text and an amount, shows a live estimate of how many users that
 * amount reaches, and posts both to the server. The amount watcher recomputes the estimate on
 * every edit. The send button checks the text and the amount locally, then request either
 * schedules an offline notice or starts an ApiRequest whose reply is expected on handler under
 * what 0. A reply with result "0" shows the server message and closes the screen; any other result
 * only shows the message.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.CodeBean;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 广告
 */
public class GuanggaoActivity extends Activity implements OnClickListener {
	private TextView tv_right;
	EditText et_money;
	TextView tv_zhu;
	private EditText et_desc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guanggao);
		initview();
	}

	private void initview() {
		findViewById(R.id.tv_left).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView)findViewById(R.id.tv_center)).setText("红包头条");
		tv_right=(TextView) findViewById(R.id.tv_right);
		tv_right.setText("发送");
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setOnClickListener(this);
		et_desc = (EditText) findViewById(R.id.et_desc);
		et_money = (EditText) findViewById(R.id.et_money);
		tv_zhu = (TextView) findViewById(R.id.tv_zhu);
		// The estimate is the amount divided by 0.15, truncated: 10 gives 66.67, shown as 66, and
		// text that does not parse as a number counts as 0.
		et_money.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String money = et_money.getText().toString().trim();
				if (CommonUtils.isNotEmpty(money)) {
					int num;
					try {
						num = (int) (Double.parseDouble(money) / 0.15);
					} catch (NumberFormatException e) {
						num = 0;
					}
					tv_zhu.setText("注:一个红包平摊15分，大概有" + num + "个用户能看到该广告");
				} else {
					tv_zhu.setText("注:一个红包平摊15分，大概有0个用户能看到该广告");
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right://发送
			String desc = et_desc.getText().toString().trim();
			String money = et_money.getText().toString().trim();
			if (CommonUtils.isEmpty(desc)) {
				Toast.makeText(this, "请输入广告", Toast.LENGTH_SHORT).show();
				return;
			}
			if (CommonUtils.isEmpty(money)) {
				Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
				return;
			}
			// An amount that does not parse becomes 0, so it fails the minimum check below instead
			// of being sent.
			double amount;
			try {
				amount = Double.parseDouble(money);
			} catch (NumberFormatException e) {
				amount = 0;
			}
			if (amount<10) {
				Toast.makeText(this, "金额最少10元", Toast.LENGTH_SHORT).show();
				return;
			}
			// The trimmed text the user typed is sent, not the parsed amount.
			request(desc,money);
			break;

		default:
			break;
		}
		
	}
	private void request(String desc,String money) {
		String path="";
		if (CommonUtils.isNetworkUnavailable(this)) {
			Message msg = new Message();
			// When offline no request is made; handler receives what 2 after one second and only
			// shows a toast.
			msg.what = 2;
			handler.sendMessageDelayed(msg, 1000);//		(2)在Handler的handleMessage方法中处理消息
		} else {
			path = "https://api.example/index.php/Xiucai/Profile/addADInfo";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("money", money);
			params.put("addesc", desc);
			// The last argument 0 is the what code that the handler's reply branch listens for.
			new ApiRequest(this, path, params, handler, 0);
		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Expects msg.obj to be the raw JSON reply; result is read with getString, so a reply
			// without it lands in the catch and nothing is shown.
			case 0:
				try {
					String str = (String) msg.obj;
					JSONObject jo = new JSONObject(str);
					String result = jo.getString("result");
					CodeBean bean = CommonUtils.parseJson(str, CodeBean.class);
					if (null != bean) {
						Toast.makeText(GuanggaoActivity.this, bean.message, Toast.LENGTH_SHORT).show();
						if (result.equals("0")) {
							finish();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				CommonUtils.showToast(GuanggaoActivity.this, "网络未连接，请检查您的网络");
				break;
			default:
				break;
			}
		}
	};

}
