package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Stands for the video recorder: records through the phone's camera (MediaStore.ACTION_VIDEO_CAPTURE).
 * Returns RESULT_OK with the new video's content Uri in "uri" (what VideoPickerFragment reads), else RESULT_CANCELED.
 */
public class RecorderVideoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null && data.getData() != null) setResult(RESULT_OK, new Intent().putExtra("uri", data.getData()));
		finish();
	}
}
