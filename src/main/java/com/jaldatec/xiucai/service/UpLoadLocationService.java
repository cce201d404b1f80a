/*
 * Sends one location report per start command to the submitLocation address and stops when
 * UpLoadLocationHandler gets any reply.
 */
package com.jaldatec.xiucai.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.HashMap;

public class UpLoadLocationService extends Service{

	private Handler handler = new UpLoadLocationHandler(this);

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent sends nothing, and the service keeps running, since no reply will come to
		// stop it.
		if(intent!=null){
			String lon = intent.getStringExtra("lon");
			String lat = intent.getStringExtra("lat");
			String province = intent.getStringExtra("province");
			String city = intent.getStringExtra("city");
			
		    HashMap<String, String> params = new HashMap<String, String>();
			params.put("longitude", lon);//经度
			params.put("latitude", lat);//纬度
			// coordsys is always "0"; the other values come from intent extras and application
			// state, and a missing extra is put as null.
			params.put("coordsys", "0");
			params.put("province", province);
			params.put("city", city);
			params.put("tel", RrpApplication.getInstance().getTel());
			params.put("deviceid", RrpApplication.getInstance().getDeviceIdString());
			params.put("sysversion", CommonUtils.getSystemVersion(getApplicationContext()));
			params.put("unittype", CommonUtils.getPhoneModel(getApplicationContext()));
			// submitLocation is exempt from the login-expired check, so every outcome, including
			// no network, reaches the handler and stops the service.
			new ApiRequest(getApplicationContext(),
					"https://api.service.example/index.php/Xiucai/User/submitLocation", params, handler, 0);
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
