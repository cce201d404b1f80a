/*
 * Shows a splash image with a short loading indicator while it starts the shared location client,
 * refreshes analytics settings and launches CheckSessionidService. onCreate sets index to 1 and
 * posts message 1; timeHandler advances the indicator once a second and calls openActivity, which
 * acts only when index reaches 0. At that point openActivity settles the device id and opens
 * MainActivity or WelcomeActivity, depending on the "firstSplash" setting.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.service.CheckSessionidService;
import com.jaldatec.xiucai.utils.AppActivityStack;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

public class SplashActivity extends Activity {
	
	private ImageView splash_bg;
	private RrpApplication application;
	
	private View view;
	private LocationClient mLocationClient;
	private String deviceid;
	
	ImageView splash_time;
	int index=9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_splash);
		
		splash_bg = (ImageView)findViewById(R.id.splash_bg);
		splash_time=(ImageView)findViewById(R.id.splash_time);
		AppActivityStack.getInstance().addActivity(SplashActivity.this);//添加
		
		application = (RrpApplication)getApplication();
		view = findViewById(R.id.splash_rely);
		mLocationClient = application.locationClient;
		mLocationClient.start();
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		
		startService(new Intent(SplashActivity.this,CheckSessionidService.class));

		Glide.with(this)
        		.load(R.drawable.splash_2)
        		.into(splash_bg);
		// Starting at index 1 gives two steps: the first shows loading_1 and drops index to 0, and
		// the second, one second later, shows loading_0, opens the next screen and drops index to
		// -1, so no further message is queued.
		timeHandler.removeMessages(0);
		index = 1;
		timeHandler.sendEmptyMessage(1);
	}
	

	/**
	 * 打开下一个页面
	 */
	final void openActivity() {
		// Acts only when index is exactly 0; the finish call takes the splash off the back stack.
		if(index==0){
			init();
			if(CommonUtils.getConfigBoolean(this, "firstSplash")){//不是第一次启动App
				// The launching intent's data string is forwarded to MainActivity and is null when
				// the splash was started without data.
				String dataString =getIntent().getDataString();
				startActivity(new Intent(this, MainActivity.class).putExtra("dataString",dataString));
			}else{
				startActivity(new Intent(this,WelcomeActivity.class));
			}
			finish();
		}
	}
	
	Handler timeHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				index--;
				openActivity();
				timeHandler.sendEmptyMessageDelayed(0, 1000);
				break;
			case 1:
				if (index == 2) {
					splash_time.setImageResource(R.drawable.loading_2);
				} else if (index == 1) {
					splash_time.setImageResource(R.drawable.loading_1);
				} else if(index == 0){
					splash_time.setImageResource(R.drawable.loading_0);
				}
				openActivity();
				index--;
				if (index >= 0) timeHandler.sendEmptyMessageDelayed(1, 1000);
				break;
			default:
				break;
			}
		}
		
	};
	
	/**
	 * Keeps the id the application already holds, otherwise takes the telephony device id, and
	 * falls back to a random UUID when both are empty before storing the result in the
	 * application.
	 */
	private void init() {
		// 生成或获取 手机唯一标识 deviceid
		deviceid = ((RrpApplication) getApplication()).getDeviceIdString();
		if (CommonUtils.isEmpty(deviceid)) {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			deviceid = tm.getDeviceId();// 获取设备号
			if (CommonUtils.isNotEmpty(deviceid)) {
				deviceid = deviceid.toString();
			} else {
				deviceid = UUID.randomUUID().toString();// 作为deviceid
			}
		}
		
		application.setDeviceId(deviceid);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SplashActivity");
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SplashActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		// Pairs with the addActivity call in onCreate, so the stack does not keep a destroyed
		// splash.
		AppActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
