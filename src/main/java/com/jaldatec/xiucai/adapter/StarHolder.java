/*
 * Caches the views of one three-cell star row, with one numbered set of views per cell, found once
 * at inflation and stored as the row's tag. The cell layouts carry the sizes and click listeners,
 * and getView hides cells two and three when the row lacks those stars.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class StarHolder {
    ImageView avatarView1;
    ImageView avatarView2;
    ImageView avatarView3;

    TextView nameView1;
    TextView nameView2;
    TextView nameView3;
    TextView levelView1;
    TextView levelView2;
    TextView levelView3;
    TextView tipView1;
    TextView tipView2;
    TextView tipView3;

    RelativeLayout cell1;
    RelativeLayout cell2;
    RelativeLayout cell3;

    final StarAdapter adapter;

    StarHolder(StarAdapter adapter) {
        this.adapter = adapter;
    }

}
