/*
 * Pins or unpins a feed in a circle from its popup menu. The tapped view carries the circle id,
 * the feed id and the menu dialog as tags. These are posted to the pin or unpin endpoint with
 * likeHandler handling the reply, and the dialog is closed right after the request starts.
 */
package com.jaldatec.xiucai.fragment;

import android.app.Dialog;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class FeedTopToggleListener implements View.OnClickListener{
    final CircleFeedFragment owner;

    FeedTopToggleListener(CircleFeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_copy_friends_recommend_menu || view.getId() == R.id.rewardSwitch) { // the pin row of a post's menu, or of a skill's
            // Tags keyed by these ids hold the circle id, feed id and dialog, and the dialog tag
            // must be set because it is dismissed unconditionally.
            String circleId = (String) view.getTag(R.id.btn_copy_friends_recommend_menu);
            String feedId = (String) view.getTag(R.id.btn_hidden_pull_black_user_menu);
            Dialog dialog = (Dialog) view.getTag(R.id.btn_pull_black_user_flag);
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("circleid", circleId);
            paramsMap.put("feedid", feedId);
            new ApiRequest(this.owner.getActivity(), "https://app.service.example/index.php/Xiucai/Circle/pushFeedToTop", paramsMap, this.owner.likeHandler, 0);
            dialog.dismiss();
        } else {
            // Any other view unpins the feed, reading the same three values from a different set
            // of tag keys.
            String circleId = (String) view.getTag(R.id.image2);
            String feedId = (String) view.getTag(R.id.tv_createtime);
            Dialog dialog = (Dialog) view.getTag(R.id.tv_recomment);
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("circleid", circleId);
            paramsMap.put("feedid", feedId);
            new ApiRequest(this.owner.getActivity(), "https://app.service.example/index.php/Xiucai/Circle/pullFeedToDown", paramsMap, this.owner.likeHandler, 0);
            dialog.dismiss();
        }
    }
}
