/*
 * Toggles the homepage pin from the own-feed menu. It posts the flag stored on the tapped button,
 * with the feed id and type, to the homepage-top endpoint, then closes the sheet.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import java.util.HashMap;

class OwnHomepageTopClickListener implements View.OnClickListener
{

    final OwnFeedMenuClickListener parent;


    OwnHomepageTopClickListener(OwnFeedMenuClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {

        // OwnFeedMenuClickListener sets this tag to "1" for a pinned feed and "0" otherwise.
        String flag = (String)view.getTag();
        HashMap params = new HashMap();
        params.put("flag", flag);
        params.put("feedid", parent.feedId);
        params.put("type",parent.type);
        new com.jaldatec.xiucai.service.ApiRequest(parent.owner.context, "https://app.feedservice.example/index.php/Xiucai/Feed/homepageToTop", params, parent.owner.messageHandler, 0);
        parent.owner.shareDialog.dismiss();

    }
}
