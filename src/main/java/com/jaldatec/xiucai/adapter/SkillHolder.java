/*
 * Holds the name and price views of one skill row, kept as the row's tag.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.TextView;

class SkillHolder {
    TextView nameView;
    TextView priceView;

    final SkillAdapter adapter;

    SkillHolder(SkillAdapter adapter) {
        this.adapter = adapter;
    }
}
