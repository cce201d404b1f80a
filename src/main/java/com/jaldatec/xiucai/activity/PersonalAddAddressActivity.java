/*
 * Shows a form that either creates a new address or edits an existing one. A caller passes tag
 * "edit" with a serializable map to prefill the fields and keep the addressid; any other tag means
 * a new address. Save checks the fields in a fixed order and stops at the first failure with a
 * toast. Otherwise it posts the values to the update or add endpoint and disables the save button
 * until the handler runs. A result of "0" sets result code 1 and closes the form.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 
 * @类功能描述:添加，修改个人地址的页面
 *
 */
public class PersonalAddAddressActivity extends Activity {
	@ViewInject(R.id.tv_left)
	private TextView tv_left;
	@ViewInject(R.id.tv_center)
	private TextView tv_center;
	@ViewInject(R.id.tv_right)
	TextView tv_right;
	@ViewInject(R.id.et_name)
	private EditText et_name;
	@ViewInject(R.id.et_phone_number)
	private EditText et_phone_number;
	@ViewInject(R.id.et_area)
	private EditText et_area;
	@ViewInject(R.id.et_detail_address)
	private EditText et_detail_address;
	@ViewInject(R.id.et_postcode)
	private EditText et_postcode;
	
	/**
	 * Used only in edit mode, taken from the "map" extra. Its keys are username, tel, address,
	 * region, postcode and addressid.
	 */
	private HashMap<String, String> hashMap;
	private Intent intent;
	private String tag;
	/**
	 * Accepts exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits.
	 * "13812345678" passes, but "12812345678" fails.
	 */
	private String telRegex = "^[1][34578]\\d{9}$";
	/**
	 * Set only in edit mode and sent only with the update request.
	 */
	private String addressid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_addaddress_act);
		// The injection fills the @ViewInject fields and binds the @OnClick method. It must run
		// before initView and the prefill below, which use those views.
		ViewUtils.inject(this);
		initView();
		intent = getIntent();
		tag = intent.getStringExtra("tag");
		// Comparing from the literal keeps a missing tag from throwing and treats it as a new
		// address.
		if ("edit".equals(tag)) {
			hashMap = (HashMap<String, String>) intent.getSerializableExtra("map");
			String username = hashMap.get("username");
			String tel = hashMap.get("tel");
			String address = hashMap.get("address");
			String region = hashMap.get("region");
			String postcode = hashMap.get("postcode");
			addressid=hashMap.get("addressid");
			et_area.setText(region);
			et_detail_address.setText(address);
			et_name.setText(username);
			et_phone_number.setText(tel);
			et_postcode.setText(postcode);
			tv_center.setText("修改地址");
		} else {
			tv_center.setText("新增地址");
		}
	}
	
	private void initView() {
		tv_right.setText("保存");
	}

	@OnClick({ R.id.tv_left, R.id.tv_right })
	private void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_left:
			finish();
			break;
			
		case R.id.tv_right:
			// Each check returns at the first empty or invalid field, so no request is sent until
			// all fields pass.
			String name = et_name.getText().toString().trim();
			if(CommonUtils.isEmpty(name)){
				CommonUtils.showToast(PersonalAddAddressActivity.this, "姓名不能为空");
				return;
			}
			
			String tel = et_phone_number.getText().toString().trim();
			if(CommonUtils.isEmpty(tel)){
				CommonUtils.showToast(PersonalAddAddressActivity.this, "手机号码不能为空");
				return;
			}
			if(!tel.matches(telRegex)){
				CommonUtils.showToast(PersonalAddAddressActivity.this, "手机号码无效");
				return;
			}
			
			String area = et_area.getText().toString().trim();
			if(CommonUtils.isEmpty(area)){
				CommonUtils.showToast(PersonalAddAddressActivity.this, "地区不能为空");
				return;
			}
			
			String detail_address = et_detail_address.getText().toString().trim();
			if(CommonUtils.isEmpty(detail_address)){
				CommonUtils.showToast(PersonalAddAddressActivity.this, "详细地址不能为空");
				return;
			}
			
			String postcode = et_postcode.getText().toString().trim();
			if(CommonUtils.isEmpty(postcode)){
				CommonUtils.showToast(PersonalAddAddressActivity.this, "邮编不能为空");
				return;
			}
			
			// Only a length below six is refused; for example, "12345" fails while "123456"
			// passes.
			if(postcode.length()<6){
				CommonUtils.showToast(PersonalAddAddressActivity.this, "邮编应为6位");
				return;
			}
			
			// This local map is built fresh for each save and sent as the request parameters.
			HashMap<String,String> hashMap = new HashMap<String, String>();
			hashMap.put("username", name);
			hashMap.put("tel", tel);
			hashMap.put("postcode", postcode);
			hashMap.put("address", detail_address);
			hashMap.put("region", area);
			if("edit".equals(tag)){
				hashMap.put("addressid", addressid);
				new ApiRequest(PersonalAddAddressActivity.this, "https://app.jaldatec.net/index.php/Xiucai/Profile/updAddress", hashMap, handler, 10000);
			}else{
				new ApiRequest(PersonalAddAddressActivity.this, "https://app.jaldatec.net/index.php/Xiucai/Profile/addAddress", hashMap, handler, 10000);
			}
			// Disabling save until the handler runs keeps repeated taps from sending duplicate
			// requests.
			tv_right.setClickable(false);
			break;
		}
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Re-enabled for every reply, so the user can retry after a failed save.
			tv_right.setClickable(true);
			switch (msg.what) {
			case 0:
				String result = (String) msg.obj;
				try {
					JSONObject jsonObject = new JSONObject(result);
					String code = jsonObject.getString("result");
					// Result code 1 is what the address list checks before it reloads. Any other
					// code leaves the form open with no message.
					if ("0".equals(code)) {
						setResult(1);
						finish();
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
	
	@Override
	protected void onResume() {
		super.onResume();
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
