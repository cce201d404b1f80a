/*
 * Static confirmation screen: it sets the header title and makes the left header button close the
 * activity, and it reads nothing from the intent.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.R;

/**
 * Screen titled 认证成功, opened from PersonEditIntro once certification has passed; back finishes it.
 */
public class CertificateSuccessActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certificate_success);
		((TextView) findViewById(R.id.tv_back_center)).setText("认证成功");
		findViewById(R.id.tv_back_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
}
