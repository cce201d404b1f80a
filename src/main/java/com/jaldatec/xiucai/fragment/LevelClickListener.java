/*
 * Opens the in-app web view on a fixed level-description page when the grade-level label is
 * tapped, passing the page address as "url" and its title as "tag". ProfileHandler attaches it and
 * it launches through that handler's MineFragment.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.WebViewActivity;

class LevelClickListener implements View.OnClickListener {
    final ProfileHandler handler;

    LevelClickListener(ProfileHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(final View v) {
        Intent loginDewIntent = new Intent(handler.mine.getActivity(), WebViewActivity.class);
        loginDewIntent.putExtra("url", "http://www.site.example/mobile/level.html");
        loginDewIntent.putExtra("tag", "等级说明");
        handler.mine.startActivity(loginDewIntent);
    }
}
