/*
 * Opens SearchActivity when the search header in FeedListFragment is tapped, but only when
 * LoginChecker.checkLogin returns true; otherwise no screen is started here.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.SearchActivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class SearchClickListener
        implements View.OnClickListener {
    final FeedListFragment fragment;

    SearchClickListener(FeedListFragment feedListFragment) {
        this.fragment = feedListFragment;
    }

    @Override
    public void onClick(View view) {
        if (LoginChecker.checkLogin(this.fragment.getActivity())) {
            Intent intent = new Intent(this.fragment.getActivity(), SearchActivity.class);
            this.fragment.startActivity(intent);
        }
    }
}
