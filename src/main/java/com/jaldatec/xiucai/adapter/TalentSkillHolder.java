/*
 * Holds references to the layout, cover image, title, subtitle and price views of one FeedAdapter2
 * skill item, plus the adapter passed in.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TalentSkillHolder {

    RelativeLayout layout;
    ImageView cover;
    TextView title;
    TextView subtitle;
    TextView price;
    final FeedAdapter2 adapter;

    public TalentSkillHolder(FeedAdapter2 adapter) {
        this.adapter = adapter;
    }
}
