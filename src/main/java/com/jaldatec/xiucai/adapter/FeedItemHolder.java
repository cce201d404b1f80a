/*
 * Caches the child views of one FindCircleAdapter row so that the adapter can rebind a recycled
 * row without looking them up again. It holds no logic: the adapter reference is fixed at
 * construction, and every view field is package-private, left for code in this package to fill and
 * read. Listeners built for a row can reach the adapter through it.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class FeedItemHolder {
	public FeedItemHolder(final FindCircleAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView avatarImage;
	TextView nameText;
	TextView detailText;
	TextView timeText;
	ImageView moreIcon;
	ImageView badgeIcon2;

	LinearLayout contentLayout;
	TextView bodyText;
	RelativeLayout extraLayout;
	RelativeLayout mediaLayout;
	TextView extraText1;
	TextView extraText2;
	TextView extraText3;
	TextView extraText4;
	TextView extraText5;
	TextView extraText6;
	TextView extraText7;
	RelativeLayout extraLayout2;
	ImageView icon1;
	ImageView icon2;
	ImageView icon3;
	ImageView icon4;
	ImageView icon5;

	TextView statusText;
	RelativeLayout statusLayout;

	RelativeLayout footerLayout;
	RelativeLayout headerLayout;
	TextView titleText;
	TextView subtitleText;
	TextView countText;
	
	RelativeLayout commentLayout;
	ImageView commentIcon;

	ImageView thumbImage;
	ImageView playIcon;

	TextView likeCountText;
	ImageView likeIcon;
	HorizontalScrollView imageScroll;
	ImageView badgeIcon1;

	LinearLayout actionLayout;
	TextView actionText;
	final FindCircleAdapter adapter;

}
