/*
 * Shows the activity_submitted layout under the title "认证申请"; the back control finishes the
 * screen, and nothing else is read or sent.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.R;

public class SubmittedActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submitted);
		// 标题，返回按钮
		TextView tv_title = (TextView) findViewById(R.id.tv_back_center);
		tv_title.setText("认证申请");
		findViewById(R.id.tv_back_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
	}
}
