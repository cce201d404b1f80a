/*
 * Groups the views of one feed row as package-private fields with no behavior of its own; each
 * field's type, not its name, gives the view's kind, for example time holds an ImageView and thumb
 * a TextView.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FeedViewHolder {
    ImageView avatar;
    LinearLayout feedTitle;
    ImageView thumbContainer;
    RelativeLayout root;
    TextView shareText;
    TextView thumb;
    TextView feedText;
    ProgressBar progressBar;
    LinearLayout imageContainer;
    ImageView time;
    TextView verifiedIcon;
    TextView avatarContainer;
    ImageView content;
    TextView snapshot;
    TextView username;
    TextView commentText;
    TextView rewardText;
    ImageView sexIcon;
    TextView shareIcon;
}
