/*
 * Applies circle feed replies on the handler's thread: what 0 carries a JSON string, and what 2
 * reports that there is no network by showing a toast. A reply whose result is "0" is parsed into
 * FindCircleInfo. When neither paging id is set yet, it replaces the feed and rebuilds the
 * recommended-users header; otherwise it appends the page. Each recommended user gets a follow
 * button whose listener depends on isattention, and those listeners share state with the reply
 * handlers through the fragment's clickedPosition and headerImage fields.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FindCircleInfo;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ImageOptions;

import org.json.JSONException;
import org.json.JSONObject;

class FindCircleHandler extends Handler {
	final CircleFeedFragment fragment;
	FindCircleHandler(CircleFeedFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Integer.parseInt also throws NumberFormatException for null, so a missing value takes the
	 * fallback too.
	 */
	private static int parseIntOr(String value, int fallback) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0 :
				try {
					String json = (String) msg.obj;
					JSONObject jsonObject = new JSONObject(json);
					// A missing "result" key throws JSONException and is handled in the catch,
					// while any result other than "0" changes nothing and leaves the indicators as
					// they are.
					String resultString = jsonObject.getString("result");
					if (resultString.equals("0")) {
						FindCircleInfo info = CommonUtils.parseJson(json, FindCircleInfo.class);
						// An unparsable reply stops the refresh and load-more indicators and
						// returns here.
						if (info == null) {
							fragment.listView.stopRefresh();
							fragment.listView.stopLoadMore();
							return;
						}
						// no paging ids yet: first page, rebuild the recommended users header
						if (CommonUtils.isEmpty(fragment.atteLastId) && CommonUtils.isEmpty(fragment.topLastId)) {
							fragment.feeds.clear();
							fragment.feeds.addAll(info.data.list);
							fragment.feedAdapter.setCircleInfo(info.data.circleinfo);
							fragment.recUsers = info.data.recuserlist;
							if (fragment.recUsers != null && fragment.recUsers.size() > 0) {
								// The header is taken off and its rows are cleared before the
								// rebuild, then added back once, so repeated first-page loads do
								// not stack headers or rows.
								fragment.listView.removeHeaderView(fragment.emptyView);
								LinearLayout headerview = (LinearLayout) fragment.emptyView.findViewById(R.id.headerview);
								headerview.removeAllViews();
								for (int i = 0; i < fragment.recUsers.size(); i++) {
									View itemView = View.inflate(fragment.getActivity(), R.layout.view_follow_item, null);
									RelativeLayout mAreaLayout = (RelativeLayout) itemView.findViewById(R.id.area_layout);
									TextView usernameText = (TextView) itemView.findViewById(R.id.username);
									ImageView avatarImage = (ImageView) itemView.findViewById(R.id.avatar_img);
									ImageView sexImg = (ImageView) itemView.findViewById(R.id.sex_img);
									ImageView verifyImg = (ImageView) itemView.findViewById(R.id.verify_img);
									// headerImage serves as the loop's current button; after the
									// loop it points at the last user's button until a click
									// listener replaces it.
									fragment.headerImage = (ImageView) itemView.findViewById(R.id.header_img);

									usernameText.setText(fragment.recUsers.get(i).username);
									ImageLoader.getInstance().displayImage(fragment.recUsers.get(i).imgurl, avatarImage, ImageOptions.avatarOptions);
									FindCircleInfo.Recuser tmp = fragment.recUsers.get(i);
									
									// The uuid is captured for each row, so each row's listeners
									// act on their own user.
									final String uuid = fragment.recUsers.get(i).uuid;
									mAreaLayout.setOnClickListener(new OpenProfileListener(this, uuid));
									// A sex value that is not a number sets no icon, as do
									// values outside 0-3.
									switch (parseIntOr(fragment.recUsers.get(i).sex, -1)) {
										case 0 :
											sexImg.setImageResource(R.drawable.ic_profile_female);
											break;
										case 1 :
											sexImg.setImageResource(R.drawable.profile_male);
											break;
										case 2 :
											sexImg.setBackgroundResource(R.drawable.profile_female_laba);
											break;
										case 3 :
											sexImg.setBackgroundResource(R.drawable.profile_male_laba);
											break;
									}
									// Only "1" shows the badge; any other value hides it.
									switch (parseIntOr(fragment.recUsers.get(i).verified, 0)) {
										case 1 :
											verifyImg.setVisibility(View.VISIBLE);
											break;
										default :
											verifyImg.setVisibility(View.GONE);
									}
									// isattention "0" shows the follow icon wired to
									// AddFavouriteAtListener, "1" shows the followed icon wired to
									// CancelFollowAtListener, and null, empty or any other value
									// shows the close icon with UnfollowClickListener; i goes to
									// each listener as its position.
									if (CommonUtils.isNotEmpty(fragment.recUsers.get(i).isattention) && "0".equals(fragment.recUsers.get(i).isattention)) {
										fragment.headerImage.setBackgroundResource(R.drawable.ic_attention);
										fragment.headerImage.setOnClickListener(new AddFavouriteAtListener(this, i, uuid));
									} else if (CommonUtils.isNotEmpty(fragment.recUsers.get(i).isattention) && "1".equals(fragment.recUsers.get(i).isattention)) {
										fragment.headerImage.setBackgroundResource(R.drawable.ic_attention_def);
										fragment.headerImage.setOnClickListener(new CancelFollowAtListener(this, i, uuid));
									} else {
										fragment.headerImage.setBackgroundResource(R.drawable.ic_wwwrite_order_close);
										fragment.headerImage.setOnClickListener(new UnfollowClickListener(this, i, uuid));
									}
									headerview.addView(itemView);
								}
								fragment.listView.addHeaderView(fragment.emptyView);
							}
						} else {
							fragment.feeds.addAll(info.data.list);
						}
						// A page of 10 or more items enables pull-to-load-more, and 9 or fewer
						// disable it.
						if (info.data.list.size() >= 10) {
							fragment.listView.setPullLoadEnable(true);
						} else {
							fragment.listView.setPullLoadEnable(false);
						}
						// Once either id is non-empty, later replies append to feeds instead of
						// rebuilding the header.
						fragment.atteLastId = info.data.attelastid;
						fragment.topLastId = info.data.toplastid;
						fragment.feedAdapter.setFeeds(fragment.feeds);
						fragment.feedAdapter.notifyDataSetChanged();
						fragment.listView.stopRefresh();
						fragment.listView.stopLoadMore();
						// scrollToTop acts as a one-shot flag: the list jumps to the first row
						// once and the flag is cleared.
						if (fragment.scrollToTop == 1) {
							fragment.listView.setSelection(0);
							fragment.scrollToTop = 0;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// The indicators are stopped on a parse error so they do not keep spinning.
					fragment.listView.stopRefresh();
					fragment.listView.stopLoadMore();
				}
				break;
			case 2 :
				CommonUtils.showToast(fragment.getActivity(), "网络未连接，请检查您的网络");
				break;
		}
	}
}
