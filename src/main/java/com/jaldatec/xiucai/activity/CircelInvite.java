/*
 * Shows a community invitation named by the "code" intent extra and lets the person join it.
 * onCreate reads the code, shows the progress dialog and calls initData. initData either requests
 * the invite details or, when offline, posts message 2 so the handler shows a network toast. When
 * details arrive, handler fills in the circle name, description, images and inviter name, stores
 * circleid and hooks the join button to initData2. initData2 sends the same code to the join
 * endpoint. joinHandler then opens CircleDetailActivity with the stored circleid, both when the
 * person has just joined and when they had joined already.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.CircleInviteInfo;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class CircelInvite extends Activity implements OnClickListener {

	/**
	 * The invitation code from the launching intent, reused by both the info request and the join
	 * request.
	 */
	private String code;
	String circleimgurl;
	/**
	 * Set only once the invite info has loaded; joinHandler passes it to the detail screen.
	 */
	String circleid;
	private TextView tv_center;
	private TextView tv_left;
	ImageView iv_img;
	ImageView iv_circle_head;
	TextView tv_name;
	TextView tv_circle_name;
	TextView tv_circle_desc;
	TextView tv_join;

	 private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ExitDialog.getInstance(CircelInvite.this).cancel();
			switch (msg.what) {
			case 0:
				try {
					String content = (String) msg.obj;
					JSONObject job = new JSONObject(content);
					// result is read from the raw JSON first, so the full parse runs only on "0".
					// Any other result leaves the views at their layout defaults. A missing key
					// throws JSONException, which is printed and otherwise ignored.
					String result = job.getString("result");
					if (result.equals("0")) {
						CircleInviteInfo data = CommonUtils.parseJson(
								content, CircleInviteInfo.class);
						if (data != null) {
							tv_circle_name.setText(data.data.circlename);
							tv_circle_desc.setText(data.data.circledesc);
							ImageLoader.getInstance().loadCircleUrl(CircelInvite.this, iv_circle_head, data.data.circleimgurl);
							tv_name.setText(data.data.username);
							ImageLoader.getInstance().loadCircleUrl(CircelInvite.this, iv_img, data.data.imgurl);
							circleid = data.data.circleid;
							circleimgurl = data.data.circleimgurl;
							// The listener set here replaces the activity's own onClick for the
							// join button. That onClick has no case for it, so joining works only
							// after the invite info has loaded.
							switch (Integer.parseInt(data.data.joinflag)) {
							case 1:
								tv_join.setText("加入社群");
								tv_join.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										initData2();
									}
								});
								break;
							default:
								tv_join.setText("加入社群");
								tv_join.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										initData2();
									}
								});
								break;
							}
							
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// initData posts what 2 when no network is found. It ends in a toast, and the dialog
			// was already cancelled above.
			case 2:
					CommonUtils.showToast(CircelInvite.this, 
							"网络未连接，请检查您的网络");
				break;
			default:
				break;

			}
		};
	};
	
	private Handler joinHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			ExitDialog.getInstance(CircelInvite.this).cancel();
			switch (msg.what) {
			case 0:
				try {
					String obj = (String) msg.obj;
					JSONObject job = new JSONObject(obj);
					String result = job.getString("result");
					// Results "0" (just joined) and "1" (already a member) both open the circle
					// detail screen, with different toasts. Any other result gives no visible
					// response.
					if (result.equals("0")) {
						Intent i = new Intent(CircelInvite.this,
								CircleDetailActivity.class);
						i.putExtra("circleid", circleid);
						startActivityForResult(i, 0);
						ToastUtil.showShortToast(CircelInvite.this, "成功加入社群");
					}
					if (result.equals("1")) {
						Intent i = new Intent(CircelInvite.this,
								CircleDetailActivity.class);
						i.putExtra("circleid", circleid);
						startActivityForResult(i, 0);
						ToastUtil.showShortToast(CircelInvite.this, "已经加入社群");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				CommonUtils.showToast(CircelInvite.this, 
						"网络未连接，请检查您的网络");
				break;
			default:
				break;

			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_invite);
		initView();
		code = getIntent().getStringExtra("code");
		ExitDialog.getInstance(CircelInvite.this).show();
		initData();
	}

	private void initView() {
		tv_center = (TextView) findViewById(R.id.tv_center);
		// The back control is looked up by iv_back, which is the one id that onClick handles.
		tv_left = (TextView) findViewById(R.id.iv_back);
		tv_join = (TextView) findViewById(R.id.tv_join);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_circle_name = (TextView) findViewById(R.id.tv_circle_name);
		tv_circle_desc = (TextView) findViewById(R.id.tv_circle_desc);
		iv_img = (ImageView) findViewById(R.id.iv_img);
		iv_circle_head = (ImageView) findViewById(R.id.iv_circle_head);
		tv_center.setText("社群邀请");
		tv_join.setText("加入社群");
		// tv_join starts on the activity listener, which ignores it, until handler installs the
		// real join listener.
		tv_center.setOnClickListener(this);
		tv_left.setOnClickListener(this);
		tv_join.setOnClickListener(this);
	}

	private void initData() {
		if(!CommonUtils.isNetworkUnavailable(CircelInvite.this)){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("code", code);
			new ApiRequest(CircelInvite.this, "https://app.example/index.php/Xiucai/Circle/getInviteInfo", map, handler,
					0);
		}else{
			// No network: report the error through the handler after a short delay
			Message message=new Message();
			message.what=2;
			// The handler's case 2 takes this message; it also dismisses the dialog shown in
			// onCreate.
			handler.sendMessageDelayed(message, 1000);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}
	
	final void initData2() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Joining sends the invitation code, not circleid, so the server identifies the circle
		// from the same code.
		map.put("code", code);
		new ApiRequest(CircelInvite.this,"https://app.example/index.php/Xiucai/Circle/joinCircle", 
				map, joinHandler,0);
	}
	 @Override
	 protected void onResume() {
			super.onResume();
			// Analytics page tracking, paired with the matching calls in onPause.
			MobclickAgent.onPageStart(getClass().getSimpleName());
			MobclickAgent.onResume(CircelInvite.this);
		}

		@Override
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd(getClass().getSimpleName());
			MobclickAgent.onPause(CircelInvite.this);
		}
}
