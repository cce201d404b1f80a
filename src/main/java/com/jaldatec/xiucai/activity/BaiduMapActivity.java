/*
 * Displays a location shared in chat as plain text: the address extra and the latitude/longitude
 * pair, with a back button that finishes.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.R;

/**
 * Shows a location shared in chat (extras latitude, longitude, address) as text; no map is available here.
 */
public class BaiduMapActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidumap);
		((TextView) findViewById(R.id.tv_center)).setText("位置信息");
		findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Missing coordinate extras default to 0, so an intent without them shows 纬度：0.0 经度：0.0
		// instead of failing; a missing address becomes an empty line.
		double latitude = getIntent().getDoubleExtra("latitude", 0);
		double longitude = getIntent().getDoubleExtra("longitude", 0);
		String address = getIntent().getStringExtra("address");
		((TextView) findViewById(R.id.tv_address)).setText(address == null ? "" : address);
		((TextView) findViewById(R.id.tv_latlng)).setText("纬度：" + latitude + "  经度：" + longitude);
	}
}
