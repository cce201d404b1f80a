/*
 * Downloads the file attached to a chat file message and opens it once the download completes.
 * onCreate reads the message body from the "msgbody" intent extra, builds the request headers and
 * starts a background thread that downloads the remote URL to the message's local path. Each
 * download callback is posted back to the UI thread: progress updates the bar, success opens the
 * file and closes the screen, and an error deletes the local file, shows a toast and closes the
 * screen. onResume and onPause report page start and end to the analytics agent.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;
import com.easemob.util.FileUtils;
import com.jaldatec.xiucai.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShowNormalFileActivity extends Activity {
	/**
	 * Target path taken from the message's local URL; the error callback deletes it if it exists.
	 */
	File file;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showfile_activity);

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		final FileMessageBody messageBody = (FileMessageBody) getIntent().getParcelableExtra("msgbody");
		file = new File(messageBody.getLocalUrl());
		Map<String, String> headers = new HashMap<String, String>();
		// The chat session's access token is sent as a bearer token on the download request.
		headers.put("Authorization", "Bearer " + EMChatManager.getInstance().getAccessToken());
		// The share-secret header is added only when the message carries a non-empty secret.
		if (!TextUtils.isEmpty(messageBody.getSecret())) {
			headers.put("share-secret", messageBody.getSecret());
		}
		headers.put("Accept", "application/octet-stream");
		// Final alias so the anonymous Runnable below can capture the header map.
		final Map<String, String> maps = headers;
		// The download runs off the main thread, so the callbacks must switch back with
		// runOnUiThread before touching views.
		new Thread(new Runnable() {
			public void run() {
				HttpFileManager httpFileMgr = new HttpFileManager(ShowNormalFileActivity.this, EMChatConfig.getInstance().getStorageUrl());
				httpFileMgr.downloadFile(messageBody.getRemoteUrl(), messageBody.getLocalUrl(), EMChatConfig.getInstance().APPKEY, maps, new CloudOperationCallback() {
					public void onSuccess(String result) {
						runOnUiThread(new Runnable() {
							public void run() {
								FileUtils.openFile(file, ShowNormalFileActivity.this);
								finish();
							}
						});
					}

					public void onProgress(final int progress) {
						runOnUiThread(new Runnable() {
							public void run() {
								progressBar.setProgress(progress);
							}
						});
					}

					public void onError(final String msg) {
						runOnUiThread(new Runnable() {
							public void run() {
								// Deleting the file here means a failed download does not leave a
								// partial file at the message's local path.
								if (file != null && file.exists()) {
									file.delete();
								}
								Toast.makeText(ShowNormalFileActivity.this, "下载文件失败: " + msg, Toast.LENGTH_SHORT).show();
								finish();
							}
						});
					}
				});
			}
		}).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShowNormalFileActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShowNormalFileActivity");
		MobclickAgent.onPause(this);
	}
}
