package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.LoginChecker;

class ImageClickListener7 implements View.OnClickListener {
	
	 final String uuid;
	 final String name;
	 final int index;
	final FeedListAdapter2 adapter;
	
	ImageClickListener7(FeedListAdapter2 feedListAdapter,String toUuid, String feedName, int position) {
		
		adapter = feedListAdapter;
        this.uuid = toUuid;
        this.name = feedName;
        this.index = position;
	}

	public void onClick(View v) {
		if (LoginChecker.checkLogin((Activity)adapter.context)) {
		    
			ImageView imageView = (ImageView)v.findViewById(R.id.imgHeader);
			// These values are written to the adapter's shared tip state before animateTip runs,
			// so that state points at this row; the value passed as feedName is stored in
			// adapter.feedId.
			adapter.toUuid = this.uuid;
			adapter.feedId = this.name;
			adapter.tipPosition = this.index;
			// The clicked view must carry a TextView as its tag, or this cast throws
			// ClassCastException.
			TextView textView = (TextView)v.getTag();
			adapter.animateTip(imageView, textView, "", "");
		}
	}
}
