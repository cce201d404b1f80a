package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.bean.FeedDetailBean$Data$CommentList;

class TaskDetailAcitivity$12 implements AdapterView.OnItemClickListener {
    final TaskDetailAcitivity this$0;

    TaskDetailAcitivity$12(TaskDetailAcitivity activity) {
        this.this$0 = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 0 and 1 are not comment rows, so position p maps to commentlist index p - 2.
        // For example, position 2 gives index 0. That counts two header rows (the pull-to-refresh
        // frame and the detail header); a list with another number of headers is shifted to match.
        position -= ((android.widget.ListView) adapterView).getHeaderViewsCount() - 2;
        if (position <= 1 || this.this$0.commentlist == null || this.this$0.commentlist.size() <= 0) {
            return;
        }
        Intent intent = new Intent(this.this$0, DialogueActivity.class);
        intent.putExtra("touuid", ((FeedDetailBean$Data$CommentList) this.this$0.commentlist.get(position - 2)).uuid);
        intent.putExtra("tiezhuid", this.this$0.touuid);
        intent.putExtra("taskid", this.this$0.taskid);
        intent.putExtra("taskState", this.this$0.taskState);
        this.this$0.startActivity(intent);
    }
}
