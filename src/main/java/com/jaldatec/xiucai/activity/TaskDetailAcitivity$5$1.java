package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class TaskDetailAcitivity$5$1 implements OnClickListener {
    final TaskDetailAcitivity$5 this$1;

    TaskDetailAcitivity$5$1(TaskDetailAcitivity$5 outer) {
        this.this$1 = outer;
    }

    /**
     * Opens a fixed page in WebViewActivity. The address goes under "url" and a label under "tag".
     */
    public void onClick(View v) {
        Intent intent = new Intent(this.this$1.this$0, WebViewActivity.class);
        intent.putExtra("url", "http://www.portal.example/mobile/level.html");
        intent.putExtra("tag", "等级说明");
        this.this$1.this$0.startActivity(intent);
    }
}
