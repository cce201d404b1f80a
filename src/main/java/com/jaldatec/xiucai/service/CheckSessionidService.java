/*
 * Runs one session check per start command. It posts device details to the checkSession address
 * through ApiRequest, and CheckSessionHandler then applies the reply and stops the service. toJson
 * flattens the bean's price list into the string that the handler stores.
 */
package com.jaldatec.xiucai.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.LoginBean;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckSessionidService extends Service{

	/**
	 * Read by CheckSessionHandler; 1 opens LoginActivity after a successful check.
	 */
	int redirectToLogin;

	private Handler handler = new CheckSessionHandler(this);

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Each item becomes an object with name, backprice, costprice, units and type, and an empty
	 * list gives "[]"; if a put fails, the partly filled object is still added.
	 */
	public String toJson(ArrayList<LoginBean.Bianxian> bianxians){
		JSONArray jsonArray = new JSONArray();
		for(int i=0;i<bianxians.size();i++){
			JSONObject object = new JSONObject();
			try {
				object.put("name", bianxians.get(i).name);
				object.put("backprice", bianxians.get(i).backprice);
				object.put("costprice", bianxians.get(i).costprice);
				object.put("units", bianxians.get(i).units);
				object.put("type", bianxians.get(i).type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(object);
		}
		return jsonArray.toString();
	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("deviceid", RrpApplication.getInstance().getDeviceIdString());
		params.put("unittype", CommonUtils.getPhoneModel(getApplicationContext()));
		params.put("sysversion",CommonUtils.getSystemVersion(getApplicationContext()));
		// ApiRequest adds session, uuid, version and device type; this constructor sends a JSON
		// body with timeout 0.
		new ApiRequest(getApplicationContext(), "https://api.service.example/index.php/Xiucai/User/checkSession",
				params, handler,
				0);

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.stopSelf();
	}
}
