/*
 * Holds the child views of one RewardListAdapter row so that a recycled row can be rebound without
 * repeated view lookups.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
    final RewardListAdapter adapter;
    ImageView avatar;
    ImageView thumb;
    ImageView snapshot;
    TextView feeText;
    TextView titleText;
    TextView username;
    TextView nameTag;
    TextView time;
    ImageView sexIcon;
    TextView feedText;
    TextView feedTitle;
    RelativeLayout thumbContainer;
    RelativeLayout avatarContainer;
    RelativeLayout shareLayout;
    RelativeLayout chatLayout;
    LinearLayout shareFeeLayout;
    ImageView verifiedIcon;

    /**
     * It has no behaviour of its own; the adapter reference is only stored.
     */
    ViewHolder(RewardListAdapter rewardListAdapter) {
        this.adapter = rewardListAdapter;
    }
}
