/*
 * Opens the circle detail screen for the activity's current circle, but only when the login check
 * passes; the circle id is read from the activity at click time.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.utils.LoginChecker;

class CircleClickListener implements View.OnClickListener
{
    final FeedDetailCallback callback;

    @Override
    public void onClick(View view)
    {
        // When this check returns false the listener starts nothing.
        if (LoginChecker.isLoggedIn(callback.activity))
        {
            Intent intent = new Intent(callback.activity, CircleDetailActivity.class);
            intent.putExtra("circleid", callback.activity.circleid);
            callback.activity.startActivity(intent);
        }
    }

    CircleClickListener(FeedDetailCallback callback)
    {
        this.callback = callback;
    }
}
