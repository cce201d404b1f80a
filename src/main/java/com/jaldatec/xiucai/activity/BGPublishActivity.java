/*
 * Publishes a plain-text post to the circle given by the circleid extra. The right header button
 * validates the text and hands everything to ReleaseFeedService as a started service. The screen
 * then closes at once with RESULT_OK, without waiting for the upload.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.service.ReleaseFeedService;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.UUID;

/**
 * Text-only publisher for the circle that CircleDetailActivity routes here (extra circleid). Posts through
 * ReleaseFeedService as ReleaseActivity does (type "0") and returns RESULT_OK so the caller refreshes.
 */
public class BGPublishActivity extends Activity implements View.OnClickListener {

	private EditText et_content;
	private String circleid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bg_publish);
		circleid = getIntent().getStringExtra("circleid");
		((TextView) findViewById(R.id.tv_center)).setText("发布");
		et_content = (EditText) findViewById(R.id.et_content);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.tv_right).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.tv_right:
			// The untrimmed text is what gets posted; trim is used only for the emptiness check,
			// so leading and trailing spaces stay in the post.
			String content = et_content.getText().toString();
			// Network is checked before content, so an offline user with empty text sees the
			// network toast.
			if (CommonUtils.isNetworkUnavailable(this)) {
				CommonUtils.showToast(this, "网络未连接，请检查您的网络");
			} else if (CommonUtils.isEmpty(content.trim())) {
				CommonUtils.showToast(this, "无内容");
			} else {
				Intent intent = new Intent(this, ReleaseFeedService.class);
				// skillid and topicid are sent empty and there is no voice recording (empty
				// luyinPath, voicelen "0"), so only circleid, the text and type carry data.
				intent.putExtra("skillid", "");
				intent.putExtra("topicid", "");
				intent.putExtra("circleid", circleid);
				intent.putExtra("feedcontent", content);
				intent.putExtra("type", "0");
				// No images: the service finds an empty media folder for this id.
				intent.putExtra("feedid", UUID.randomUUID().toString());
				intent.putExtra("luyinPath", "");
				intent.putExtra("voicelen", "0");
				startService(intent);
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}
}
