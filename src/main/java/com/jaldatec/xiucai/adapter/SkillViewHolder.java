/*
 * Caches the cover and title views of one SkillListAdapter row as the row view's tag.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SkillViewHolder {
    ImageView cover;
    TextView title;
    final SkillListAdapter adapter;

    SkillViewHolder(SkillListAdapter adapter) {
        this.adapter = adapter;
    }
}
