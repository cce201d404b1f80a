/*
 * Shows a screen titled with fixed text once view injection has run; the back view closes the
 * activity.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.jaldatec.xiucai.R;

public class WeihurenyuanActivity extends Activity {
	@ViewInject(R.id.tv_center)
	private TextView tv_center;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_weihurenyuan);
		// Injection must run after setContentView so that tv_center is bound before setText uses
		// it.
		ViewUtils.inject(this);
		tv_center.setText("设置");
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
}
