/*
 * Opens WebViewActivity on a fixed level-description page, passing the address under "url" and a
 * title string under "tag".
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class LevelInfoClickListener implements
		View.OnClickListener {

	private final FeedOptionsListener owner;

	LevelInfoClickListener(FeedOptionsListener owner) {
		this.owner = owner;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, WebViewActivity.class);
		intent.putExtra("url", "http://www.level-guide.example/mobile/xiucailevel.html");
		intent.putExtra("tag", "等级说明");
		owner.activity.startActivity(intent);
	}

}
