/*
 * Starts the album upload once ImageProcessTask signals code 0. It collects the image files in the
 * fragment's temporary folder and posts them with session, device and compression parameters; the
 * reply goes to the fragment's uploadHandler.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.http.RequestParams;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.AppSettings;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;

import java.io.File;
import java.util.ArrayList;

class UploadStartHandler extends Handler {
	final MinePhotoFragment fragment;

	UploadStartHandler(MinePhotoFragment instance) {
		fragment = instance;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				RequestParams params = new RequestParams();
				// Rebuilt from folderId, which gives the same value buildView set.
				fragment.folderPath = Environment.getExternalStorageDirectory() + "/rrpImg/" + fragment.folderId;
				ArrayList<File> myFiles = LoginChecker.listImageFiles(new File(fragment.folderPath));
				boolean isDefinition = AppSettings.getInstance(fragment.getActivity()).isDefinition();
				params.addBodyParameter("sessionid", RrpApplication.getInstance().getSessionId());
				params.addBodyParameter("uuid", RrpApplication.getInstance().getUuid());
				params.addBodyParameter("softversion", fragment.getAppVersion());
				params.addBodyParameter("devicetype", "ANDROID"); //设备类型
				params.addBodyParameter("unittype", CommonUtils.getPhoneModel(fragment.getActivity()));
				// 1 when the isDefinition setting is on, matching the camera path in
				// MinePhotoFragment.
				if (isDefinition) {
					params.addBodyParameter("iscompressed", "1");
				} else {
					params.addBodyParameter("iscompressed", "0");
				}
				ApiRequest.uploadFiles(fragment.getActivity(),
						"https://app.example/index.php/Xiucai/Profile/uploadAlbum", params, myFiles, fragment.uploadHandler);
				break;
		}
		// The base call runs after the switch, so every message code still reaches Handler's
		// default handling.
		super.handleMessage(msg);
	}
}
