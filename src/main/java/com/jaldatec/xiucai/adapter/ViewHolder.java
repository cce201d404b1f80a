package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Per-row view cache tied to one RewardListAdapter. Every field starts null until the row is
 * built.
 */
class ViewHolder {
    final RewardListAdapter adapter;
    ImageView firstImage;
    ImageView secondImage;
    ImageView thirdImage;
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    TextView fifthText;
    ImageView fourthImage;
    TextView sixthText;
    TextView seventhText;
    RelativeLayout firstLayout;
    RelativeLayout secondLayout;
    RelativeLayout thirdLayout;
    RelativeLayout fourthLayout;
    LinearLayout linearLayout;
    ImageView fifthImage;

    ViewHolder(RewardListAdapter rewardListAdapter) {
        this.adapter = rewardListAdapter;
    }
}
