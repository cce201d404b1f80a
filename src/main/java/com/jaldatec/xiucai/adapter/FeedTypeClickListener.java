/*
 * Opens the detail screen that matches a mentioned feed's type, passing the feed id under the
 * extra key that screen reads. No login check is made here.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.activity.TaskDetailAcitivity;
import com.jaldatec.xiucai.activity.TeeDetailAcitivity;
import com.jaldatec.xiucai.utils.CommonUtils;

class FeedTypeClickListener implements View.OnClickListener {
    final AtMessageAdapter holder;
    final String feedId;
    final String feedType;
    
    FeedTypeClickListener(AtMessageAdapter atMessageAdapter, String feedId, String feedType) {
        holder = atMessageAdapter;
        this.feedId = feedId;
        this.feedType = feedType;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens when CommonUtils.isNotEmpty rejects feedId.
        if (CommonUtils.isNotEmpty(feedId)) {
            // A type of "2" opens TeeDetailAcitivity with the "xtfeedid" extra.
            if ("2".equals(feedType)) {
                Intent intent = new Intent(holder.context,
                        TeeDetailAcitivity.class);
                intent.putExtra("xtfeedid", feedId);
                holder.context.startActivity(intent);
            } else if("3".equals(feedType)) {
                Intent intent = new Intent();
                intent.putExtra("taskid", feedId);
                intent.setClass(holder.context,
                        TaskDetailAcitivity.class);
                holder.context.startActivity(intent);
            }  else {
                Intent intent = new Intent(holder.context,
                        FeedDetailAcitivity.class);
                intent.putExtra("feedid", feedId);
                holder.context.startActivity(intent);
            }
        }
    }
}
