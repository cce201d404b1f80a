/*
 * Caches the child views of one evaluation row so EvaluateListAdapter.getView can reuse recycled
 * rows without findViewById; it is stored as the row view's tag.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class EvaluateViewHolder {
    ImageView avatar;
    TextView nameView;
    TextView gradeView;
    TextView timeView;
    TextView contentView;
    LinearLayout imageLayout;
    TextView levelView;
    ImageView sexView;
    ImageView verifiedView;
    final EvaluateListAdapter adapter;

    EvaluateViewHolder(EvaluateListAdapter adapter) {
        this.adapter = adapter;
    }
}
