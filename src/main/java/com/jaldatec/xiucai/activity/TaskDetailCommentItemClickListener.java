package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TaskDetailCommentItemClickListener implements AdapterView.OnItemClickListener {
    final TaskDetailAcitivity activity;

    TaskDetailCommentItemClickListener(TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 0 and 1 are not comment rows, so position p maps to commentlist index p - 2.
        // For example, position 2 gives index 0. That counts two header rows (the pull-to-refresh
        // frame and the detail header); a list with another number of headers is shifted to match.
        position -= ((android.widget.ListView) adapterView).getHeaderViewsCount() - 2;
        if (position <= 1 || this.activity.commentlist == null || this.activity.commentlist.size() <= 0) {
            return;
        }
        Intent intent = new Intent(this.activity, DialogueActivity.class);
        intent.putExtra("touuid", this.activity.commentlist.get(position - 2).uuid);
        intent.putExtra("tiezhuid", this.activity.touuid);
        intent.putExtra("taskid", this.activity.taskid);
        intent.putExtra("taskState", this.activity.taskState);
        this.activity.startActivity(intent);
    }
}
