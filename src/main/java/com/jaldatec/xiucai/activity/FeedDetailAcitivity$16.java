package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImgList;

import java.util.ArrayList;

class FeedDetailAcitivity$16 implements View.OnClickListener {
	final FeedDetailAcitivity activity;
	final ArrayList imglist;

	FeedDetailAcitivity$16(FeedDetailAcitivity paramFeedDetailAcitivity,
			ArrayList paramArrayList) {
		this.activity = paramFeedDetailAcitivity;
		this.imglist = paramArrayList;
	}

	public void onClick(View paramView) {
		// The tag holds the tapped image's index into imglist. It must be an Integer within range.
		int i = ((Integer) paramView.getTag(R.id.linear_photo)).intValue();
		Intent localIntent = new Intent(this.activity, ShowImageViewPager.class);
		localIntent.putExtra("imagelist", imglist);
		localIntent.putExtra("position", i);
		localIntent.putExtra("type", 0);
		localIntent.putExtra("feedid", this.activity.feedid);
		localIntent.putExtra("feedContent", this.activity.feedContent);
		// Passes the tapped image's full-size URL alongside its position.
		localIntent.putExtra("path",
				((ImgList) this.imglist.get(i)).srcimgurl);
		this.activity.startActivity(localIntent);
	}
}
