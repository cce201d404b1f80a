/*
 * Shows one full photo with a position counter, a line joining the name and date extras, and the
 * applicant's username. Tapping the username opens UserInfoActivity with the userid extra passed
 * as touuid.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

/**
 * Shows one applicant's photo of an audition task (extras url, username, userid, name, date, selected,
 * imgCount); the applicant's name opens their profile.
 */
public class CheckPhotoActivity extends Activity implements View.OnClickListener {

	private String userid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_photo);
		Intent intent = getIntent();
		userid = intent.getStringExtra("userid");
		((TextView) findViewById(R.id.tv_center)).setText(
				(intent.getIntExtra("selected", 0) + 1) + "/" + intent.getIntExtra("imgCount", 1));
		TextView tv_username = (TextView) findViewById(R.id.tv_username);
		tv_username.setText(intent.getStringExtra("username"));
		tv_username.setOnClickListener(this);
		((TextView) findViewById(R.id.tv_info)).setText(intent.getStringExtra("name") + "  " + intent.getStringExtra("date"));
		ImageLoader.getInstance().loadUrl(this, (ImageView) findViewById(R.id.iv_photo), intent.getStringExtra("url"));
		findViewById(R.id.tv_left).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.tv_username:
			// Without a userid extra, tapping the name does nothing.
			if (userid != null) {
				startActivity(new Intent(this, UserInfoActivity.class).putExtra("touuid", userid));
			}
			break;
		}
	}
}
