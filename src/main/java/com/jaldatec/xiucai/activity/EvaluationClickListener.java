/*
 * Opens the more-evaluations screen for the activity's current feed, passing the feed id in a
 * bundle under the key "feedid".
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EvaluationClickListener implements View.OnClickListener
{
    final FeedDetailCallback callback;

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(callback.activity, MoreEvaluation.class);
        Bundle bundle = new Bundle();
        // putSerializable stores the id as a Serializable extra, so the receiving screen has to
        // read it back under the same key.
        bundle.putSerializable("feedid", callback.activity.feedid);
        intent.putExtras(bundle);
        callback.activity.startActivity(intent);
    }

    EvaluationClickListener(FeedDetailCallback callback)
    {
        this.callback = callback;
    }
}
