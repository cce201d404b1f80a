package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;

/**
 * A clickable span over a username. Clicking it opens that user's profile with a slide transition.
 */
class TaskDetailAcitivity$5$6 extends ClickableSpan {
    final String val$username;
    final TaskDetailAcitivity$5 this$1;

    TaskDetailAcitivity$5$6(TaskDetailAcitivity$5 outer, String username) {
        this.this$1 = outer;
        this.val$username = username;
    }

    public void onClick(View widget) {
        Intent intent = new Intent(this.this$1.this$0, UserInfoActivity.class);
        // substring(1) drops the first character, so "Xname" is sent as "name". An empty username
        // throws StringIndexOutOfBoundsException.
        intent.putExtra("username", this.val$username.substring(1));
        this.this$1.this$0.startActivity(intent);
        this.this$1.this$0.overridePendingTransition(R.anim.next_in, R.anim.next_out);
    }

    /**
     * Only the color is set. Without the super call, the span is not underlined.
     */
    public void updateDrawState(TextPaint ds) {
        ds.setColor(this.this$1.this$0.getResources().getColor(R.color.article_text_link));
    }
}
