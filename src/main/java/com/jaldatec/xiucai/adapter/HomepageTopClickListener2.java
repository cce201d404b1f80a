/*
 * Toggles the homepage pin for the feed whose menu is open. It sends the flag stored on the tapped
 * button, with the feed id and type, to the homepage-top endpoint and then closes the sheet.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class HomepageTopClickListener2 implements View.OnClickListener
{

    final FeedMenuClickListener2 parent;


    HomepageTopClickListener2(FeedMenuClickListener2 parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {

        // FeedMenuClickListener2 sets this tag to "1" when the feed is already pinned and "0"
        // otherwise.
        String flag = (String)view.getTag();
        HashMap params = new HashMap();
        params.put("flag", flag);
        params.put("feedid", parent.feedId);
        params.put("type", parent.type);
        new ApiRequest(parent.owner.context, "https://app.feedservice.example/index.php/Xiucai/Feed/homepageToTop", params, parent.owner.messageHandler, 0);
        parent.owner.shareDialog.dismiss();

    }
}
