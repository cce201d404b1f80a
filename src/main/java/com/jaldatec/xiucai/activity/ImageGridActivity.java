/*
 * Hosts VideoPickerFragment in its container; the fragment does the actual choosing of a video.
 */
package com.jaldatec.xiucai.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.fragment.VideoPickerFragment;

/**
 * 选择视频：承载VideoPickerFragment，选中后以extras path, dur返回RESULT_OK
 */
public class ImageGridActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		// The tag lookup stops a recreated activity, for example after rotation, from adding a
		// second picker on top of the one the fragment manager restored.
		if (getSupportFragmentManager().findFragmentByTag("video_picker") == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.video_picker_container, new VideoPickerFragment(), "video_picker").commit();
		}
	}
}
