/*
 * Shows a certification screen with a back button and two actions. Tapping the
 * applying_certification_xinlang view sends an empty-parameter request to the wbAuth endpoint
 * through ApiRequest with request id 0. The reply reaches the handler, which shows the reply's
 * message as a toast; only when data.authstate is "1" does it open SubmittedActivity and close
 * this screen. Tapping tv_torequest opens IdentificationActivity instead.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class ApplyingCertificateActivity extends Activity implements View.OnClickListener{
	private TextView applying_certification_xinlang;
	private TextView tv_torequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applying_certificate);
		initview();
	}
    private void initview() {
		((TextView)this.findViewById(R.id.tv_center)).setText("秀才认证");
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		applying_certification_xinlang = (TextView) findViewById(R.id.applying_certification_xinlang);
		applying_certification_xinlang.setOnClickListener(this);
		tv_torequest = (TextView) findViewById(R.id.tv_torequest);
		tv_torequest.setOnClickListener(this);
	}
    @Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}
    @Override
	protected void onPause() {
    	super.onPause();
		// 友盟统计
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
    /**
     * msg.obj is read as the reply's JSON text, and msg.what is the request id passed to
     * ApiRequest; only id 0 is handled.
     */
    private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String xml = (String) msg.obj;
			switch (msg.what) {
			case 0:
				try {
					// If the reply lacks message, data or authstate, the JSONException jumps to
					// the catch, so no navigation happens.
					CommonUtils.showToast(ApplyingCertificateActivity.this, new JSONObject(xml)
							.getString("message"));
					String authstate = new JSONObject(xml)
							.getJSONObject("data").getString("authstate");
					if ("1".equals(authstate)) {
						// Finishing after the start means pressing back on the submitted screen
						// does not return here.
						startActivity(new Intent(ApplyingCertificateActivity.this, SubmittedActivity.class));
						finish();
					} else if ("2".equals(authstate)) {
						
					} else if ("0".equals(authstate)) {
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.applying_certification_xinlang:
			HashMap<String, String> params = new HashMap<String, String>();
			// The empty map means the request carries no parameters; the final 0 is the id that
			// the handler's case 0 matches.
			new ApiRequest(this, "https://app.example/index.php/Xiucai/Profile/wbAuth", params, handler,
					0);
			break;
		case R.id.tv_torequest:
			startActivity(new Intent(this, IdentificationActivity.class));
			break;
		default:
			break;
		}
	}
}
