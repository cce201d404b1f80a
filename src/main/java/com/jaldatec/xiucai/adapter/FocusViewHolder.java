/*
 * Caches the child views of one followed-user row with the owning adapter. FocusAdapter fills it
 * once on inflate and keeps it as the row's tag.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FocusViewHolder {
    ImageView avatar;               // 头像
    ImageView genderIcon;
    TextView nameText;              // 名字
    TextView gradeText;
    TextView descText;
    ImageView verifiedIcon;//认证标识
    ImageView attentionButton;
    final FocusAdapter adapter;

    FocusViewHolder(FocusAdapter focusAdapter) {
        this.adapter = focusAdapter;
    }

}
