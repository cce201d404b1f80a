/*
 * Recommends a user within a circle from a popup menu. For either of the two menu buttons, it
 * reads the circle id, user id and dialog from the view's tags, posts them to the recommend
 * endpoint with commentHandler taking the reply, and closes the dialog. Taps on any other view do
 * nothing.
 */
package com.jaldatec.xiucai.fragment;

import android.app.Dialog;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class RecommendUserClickListener implements View.OnClickListener {
    final CircleFeedFragment owner;

    RecommendUserClickListener(CircleFeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_pull_black_user_flag || view.getId() == R.id.click_cancel_reward) { // from a post's menu, or a skill's
            String circleId = (String) view.getTag(R.id.btn_copy_friends_recommend_menu);
            String touuid = (String) view.getTag(R.id.btn_hidden_pull_black_user_menu);
            Dialog dialog = (Dialog) view.getTag(R.id.btn_pull_black_user_flag);
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("circleid", circleId);
            paramsMap.put("touuid", touuid);
            new ApiRequest(this.owner.getActivity(), "https://app.service.example/index.php/Xiucai/Circle/recommendUser", paramsMap, this.owner.commentHandler, 0);
            dialog.dismiss();
        }
    }
}
