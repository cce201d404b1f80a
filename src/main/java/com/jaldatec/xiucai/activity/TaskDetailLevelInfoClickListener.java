/*
 * Opens WebViewActivity on the fixed level-explanation page when tapped. The page URL is passed in
 * the "url" extra and a caption string in the "tag" extra.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class TaskDetailLevelInfoClickListener implements OnClickListener {
    final TaskDetailHandler handler;

    TaskDetailLevelInfoClickListener(TaskDetailHandler outer) {
        this.handler = outer;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.handler.activity, WebViewActivity.class);
        intent.putExtra("url", "http://www.portal.example/mobile/level.html");
        intent.putExtra("tag", "等级说明");
        this.handler.activity.startActivity(intent);
    }
}
