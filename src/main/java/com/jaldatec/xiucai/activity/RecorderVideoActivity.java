package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

/**
 * Stands for the video recorder, which needs a camera: the user picks a video from the media store instead.
 * Returns RESULT_OK with the video's content Uri in "uri" (what VideoPickerFragment reads), else RESULT_CANCELED.
 */
public class RecorderVideoActivity extends Activity implements View.OnClickListener {

	private static final int REQUEST_PICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recorder_video);
		((TextView) findViewById(R.id.tv_center)).setText("录制视频");
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.btn_pick).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.btn_pick:
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
			if (intent.resolveActivity(getPackageManager()) == null) {
				CommonUtils.showToast(this, "没有可用的视频来源");
			} else {
				startActivityForResult(intent, REQUEST_PICK);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
			setResult(RESULT_OK, new Intent().putExtra("uri", data.getData()));
			finish();
		}
	}
}
