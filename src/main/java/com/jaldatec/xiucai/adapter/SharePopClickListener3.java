package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.ShareModel;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.view.SharePop;

import java.util.ArrayList;

class SharePopClickListener3 implements View.OnClickListener {
	
	final Feed f;
	final ArrayList<ImgList> images;
	final FeedListAdapter2 adapter;

	SharePopClickListener3(FeedListAdapter2 feedListAdapter,Feed feed, ArrayList<ImgList> imageList) {
		
		adapter = feedListAdapter;
        f = feed;
        images = imageList;
	}

	public void onClick(View v) {
        
        if (LoginChecker.checkLogin(adapter.context)) {
            // Unlike ShareFeedClickListener, the last ShareModel argument is an empty string
            // rather than f.jumpurl, and SharePop gets mode 1 instead of 4. A null or empty image
            // list also yields an empty image URL.
            SharePop sharePop = new SharePop(adapter.context,
                    new ShareModel(f.uuid, f.feedid, f.username,
                            f.name, f.feedcontent,
                            images == null || images.size() <= 0 ? "" : images
                                    .get(0).srcimgurl, f.tipfee, f.price,
                            ""), 1);
            adapter.sharePopup = sharePop;
            // The context must be an Activity whose layout contains R.id.main, since findViewById
            // is called on it to anchor the popup.
            adapter.sharePopup.showAtLocation((View) 
                    ((Activity) adapter.context).findViewById(R.id.main),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
