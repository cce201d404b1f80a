/*
 * Removes a tag locally through PersonalInfoDao, then asks the server to delete it, and stops when
 * DeleteTagHandler gets the reply.
 */
package com.jaldatec.xiucai.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.jaldatec.xiucai.account.store.PersonalInfoDao;
import com.jaldatec.xiucai.application.RrpApplication;

import java.util.HashMap;

/**
 * 删除个人标签接口请求
 */
public class DeleteTagService extends Service {

	private Handler handler = new DeleteTagHandler(this);

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.stopSelf();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no tag id, so nothing is deleted or sent.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		String id = intent.getStringExtra("tagid");
		// The local delete happens first and is not undone if the request fails or the network is
		// down.
		PersonalInfoDao.getInstance(this).deleteTagById(id);
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sessionid", RrpApplication.getInstance().getSessionId());
		params.put("uuid", RrpApplication.getInstance().getUuid());
		params.put("tagid", id);
		
		// delTag is exempt from the login-expired check, so every outcome, including no network,
		// sends the handler a message.
		new ApiRequest(getApplicationContext(),
				"https://api.service.example/index.php/Xiucai/Profile/delTag", params, handler, 3000);
		
		return super.onStartCommand(intent, flags, startId);
	}

}
