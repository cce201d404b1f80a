/*
 * Binds a list of topic feeds to rows showing author, status, distance, content, price, counts and
 * up to four thumbnails, and drives tipping. A tap or long-press on a row's tip area stores the
 * target feed, user and row in shared package fields. showTipAnimation then animates the icon and
 * amount label, raises the shown count and sends a pay request. TipResultHandler4 handles the
 * reply. Each new tap or long-press overwrites these fields, so they describe only the latest tip.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.TopicFeedInfo;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicFeedAdapter extends BaseAdapter {

	/**
	 * Several listeners cast this to Activity, so the adapter must be built with an Activity
	 * context.
	 */
	Context context;
	/**
	 * setTopics may replace this with null; getCount then reports 0.
	 */
	ArrayList<TopicFeedInfo.Topic> topics = new ArrayList<TopicFeedInfo.Topic>();
	/**
	 * Maps each bound row position to its tip-count TextView. getView fills it, and
	 * showTipAnimation and TipResultHandler4 read it through currentPosition. A recycled row puts
	 * the same view under its new position and leaves the old key in place.
	 */
	HashMap<Integer, TextView> tipViews = new HashMap<Integer, TextView>();
	private int itemWidth = 0;

	/**
	 * The row whose count the next tip changes. The tap and long-press listeners set it before any
	 * animation starts.
	 */
	int currentPosition;
	/**
	 * tipIconView and tipTextView are set only by the long-press listener and read by
	 * TipPriceHandler once an amount is picked.
	 */
	ImageView tipIconView;
	TextView tipTextView;

	/**
	 * A Handler built without a Looper argument binds to the constructing thread's Looper, so the
	 * adapter must be created on a thread that has one, normally the main thread.
	 */
	Handler tipHandler = new TipPriceHandler(this);
	/**
	 * feedId and toUuid name the pay request's target and are overwritten by each tap or
	 * long-press.
	 */
	String feedId;
	String toUuid;

	public TopicFeedAdapter(Context context) {
		super();
		this.context = context;
		itemWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dip2px(context, 20.0F);
	}

	public void setTopics(ArrayList<TopicFeedInfo.Topic> topics) {
		this.topics = topics;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows.
		return topics != null ? topics.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TopicFeedViewHolder holder;
		// Only a fresh row is inflated and has its views looked up; a recycled row takes the
		// holder back from its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.topic_feed_item, null);
			holder = new TopicFeedViewHolder(this);
			holder.userIcon = (ImageView) convertView.findViewById(R.id.userIconImage);
			holder.secondImage = (ImageView) convertView.findViewById(R.id.feed_two_image);
			holder.thirdImage = (ImageView) convertView.findViewById(R.id.feed_three_image);
			holder.fourthImage = (ImageView) convertView.findViewById(R.id.feed_four_image);
			holder.firstImage = (ImageView) convertView.findViewById(R.id.feed_one_image);
			holder.orderLayout = (RelativeLayout) convertView.findViewById(R.id.orderLayout);
			holder.userNameText = (TextView) convertView.findViewById(R.id.userNameText);
			holder.distanceText = (TextView) convertView.findViewById(R.id.distanceText);
			holder.orderText = (TextView) convertView.findViewById(R.id.orderText);
			holder.timeText = (TextView) convertView.findViewById(R.id.dateText);
			holder.sourceText = (TextView) convertView.findViewById(R.id.sourceText);
			holder.statusText = (TextView) convertView.findViewById(R.id.statusText);
			holder.contentText = (TextView) convertView.findViewById(R.id.contentText);
			holder.topicNameText = (TextView) convertView.findViewById(R.id.topicNameText);
			holder.priceText = (TextView) convertView.findViewById(R.id.priceText);
			holder.commentCountText = (TextView) convertView.findViewById(R.id.discussText);
			holder.tipCountText = (TextView) convertView.findViewById(R.id.likeText);
			holder.tipAmountText = (TextView) convertView.findViewById(R.id.likeCountText);
			holder.tipLayout = (RelativeLayout) convertView.findViewById(R.id.likeLayout);
			holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.discussLayout);
			holder.topicLayout = (LinearLayout) convertView.findViewById(R.id.topiclayout);
			holder.videoIcon = (ImageView) convertView.findViewById(R.id.feed_video_icon);
			holder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.imagelayout);
			convertView.setTag(holder);
		} else {
			holder = (TopicFeedViewHolder) convertView.getTag();
		}

		// Recorded on every bind so the tip code can find the count view for the row at
		// currentPosition.
		tipViews.put(position, holder.tipCountText);

		TopicFeedInfo.Topic data = topics.get(position);
		final String feedid = data.feedid;
		// statusText is shown only for status "2". Any other value, null included, hides it, which
		// also resets a recycled row.
		if ("2".equals(data.status)) {
			holder.statusText.setVisibility(View.VISIBLE);
		} else {
			holder.statusText.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().loadCircleUrl(context, holder.userIcon, data.imgurl);
		bindUserClick(holder.userIcon, data.uuid);
		holder.userNameText.setText(data.username);
		// Every listener is created anew on each bind, so a recycled row never keeps the previous
		// feed's target.
		holder.commentLayout.setOnClickListener(new FeedDetailClickListener3(this, feedid));
		// The tip layout's tag carries the amount label; the tap and long-press listeners read it
		// back with getTag.
		holder.tipLayout.setTag(holder.tipAmountText);
		holder.tipLayout.setOnClickListener(new TipClickListener2(this, data, position));
		holder.tipLayout.setOnLongClickListener(new TopicLongClickListener(this, position, data));
		// Distance is hidden when empty or exactly "0km"; any other string, such as "1.2km", is
		// shown as given.
		if (CommonUtils.isEmpty(data.distance) || "0km".equals(data.distance)) {
			holder.distanceText.setVisibility(View.GONE);
		} else {
			holder.distanceText.setVisibility(View.VISIBLE);
			holder.distanceText.setText(data.distance);
		}
		holder.timeText.setText(data.buildtime);
		holder.contentText.setText(data.feedcontent);
		holder.topicNameText.setText(data.topicname);
		// The raw price is set first. It is then replaced when non-empty and not "0": price "50"
		// with skill "Guitar" shows Guitar￥50元. Otherwise the raw value stays.
		holder.priceText.setText(data.price);
		if (CommonUtils.isNotEmpty(data.price) && !data.price.equals("0")) {
			holder.priceText.setText(data.skillname + "￥" + data.price + "元");
			holder.orderLayout.setVisibility(View.VISIBLE);
			holder.orderLayout.setOnClickListener(new SkillOrderClickListener5(this, data));
		} else {
			// For a free or missing price, the order area is hidden but its earlier click listener
			// stays attached.
			holder.orderLayout.setVisibility(View.GONE);
		}
		holder.commentCountText.setText(data.cmtcount);
		holder.tipCountText.setText(data.tipcount);

		// Reset before the image branch, because only a feed with a snapshot turns it back on.
		holder.videoIcon.setVisibility(View.GONE);

		ArrayList<ImgList> imglist = data.imglist;

		// All four slots share one square size from itemImageSize.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemImageSize(), itemImageSize());
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(itemImageSize(), itemImageSize());

		// The right margin applies only to params, which the container and images two to four use;
		// the first image uses params2, which has no margin.
		params.setMargins(0, 0, CommonUtils.dip2px(context, 8.0F), 0);
		// Every slot is hidden and set to the loading drawable first, so a recycled row never
		// shows a stale thumbnail or a slot beyond this feed's image count.
		holder.firstImage.setVisibility(View.GONE);
		holder.secondImage.setVisibility(View.GONE);
		holder.thirdImage.setVisibility(View.GONE);
		holder.fourthImage.setVisibility(View.GONE);
		holder.firstImage.setImageResource(R.drawable.loading);
		holder.secondImage.setImageResource(R.drawable.loading);
		holder.thirdImage.setImageResource(R.drawable.loading);
		holder.fourthImage.setImageResource(R.drawable.loading);
		holder.imageLayout.setVisibility(View.GONE);
		if (imglist != null && imglist.size() > 0) {
			holder.imageLayout.setVisibility(View.VISIBLE);
			holder.imageLayout.setLayoutParams(params);
			// A snapshot means the feed is a video: the first image opens the player
			if (!CommonUtils.isEmpty(data.snapshot)) {
				holder.videoIcon.setVisibility(View.VISIBLE);
				holder.firstImage.setOnClickListener(new VideoClickListener4(this, data));
			} else {
				holder.firstImage.setOnClickListener(new FirstImageClickListener3(this, imglist));
			}

			holder.firstImage.setVisibility(View.VISIBLE);
			holder.firstImage.setLayoutParams(params2);
			holder.firstImage.setScaleType(ImageView.ScaleType.FIT_XY);
			// The thumbnail URL is loaded here; the image pager receives the full-size URL when
			// the image is tapped.
			ImageLoader.getInstance().loadSquareUrl(context, holder.firstImage, imglist.get(0).thumbimgurl);

		}

		// Each further slot is shown only when the list is long enough, so no listener indexes
		// past the end. A 3-image feed shows slots one to three and leaves the fourth hidden.
		// Images past the fourth are never shown but are still passed to the pager.
		if (imglist != null && imglist.size() > 1) {
			holder.secondImage.setVisibility(View.VISIBLE);
			holder.secondImage.setLayoutParams(params);
			ImageLoader.getInstance().loadSquareUrl(context, holder.secondImage, imglist.get(1).thumbimgurl);
			holder.secondImage.setOnClickListener(new SecondImageClickListener3(this, imglist));
		}
		if (imglist != null && imglist.size() > 2) {
			holder.thirdImage.setVisibility(View.VISIBLE);
			holder.thirdImage.setLayoutParams(params);
			ImageLoader.getInstance().loadSquareUrl(context, holder.thirdImage, imglist.get(2).thumbimgurl);
			holder.thirdImage.setOnClickListener(new ThirdImageClickListener2(this, imglist));
		}
		if (imglist != null && imglist.size() > 3) {
			holder.fourthImage.setVisibility(View.VISIBLE);
			holder.fourthImage.setLayoutParams(params);
			ImageLoader.getInstance().loadSquareUrl(context, holder.fourthImage, imglist.get(3).thumbimgurl);
			holder.fourthImage.setOnClickListener(new FourthImageClickListener2(this, imglist));
		}

		return convertView;
	}

	final void showTipAnimation(ImageView iconView, TextView textView, String price) {
		// Shows the amount with a plus sign, so "0.01" becomes "+0.01".
		textView.setText("+" + price);

		// The icon grows to 1.5 times its size and back over 500 ms on both axes.
		ObjectAnimator.ofFloat(iconView, "scaleY", new float[] { 1.0f, 1.5f, 1.0f }).setDuration(500L).start();
		ObjectAnimator.ofFloat(iconView, "scaleX", new float[] { 1.0f, 1.5f, 1.0f }).setDuration(500L).start();

		// Made visible before the fade-in; TipFadeInListener then fades it out and
		// TipFadeOutListener hides it.
		textView.setVisibility(View.VISIBLE);

		ViewPropertyAnimator.animate(textView).setDuration(250L);
		ViewPropertyAnimator.animate(textView).alpha(1.0F).setListener(new TipFadeInListener(this, textView));

		// Bump the shown tip count right away; the pay handler rolls it back on failure
		int tipCount = Integer.parseInt(tipViews.get(currentPosition).getText().toString().trim());
		// The count text must parse as an integer: "7" becomes "8", while an empty or non-numeric
		// count throws NumberFormatException.
		tipViews.get(currentPosition).setText((tipCount + 1) + "");

		// The request carries the feed, the receiving user and the fee as given, such as "0.01"
		// from a tap or the amount picked in the popup.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("feedid", feedId);
		param.put("touuid", toUuid);
		param.put("fee", price);
		// The reply goes to payHandler. There, TipResultHandler4 treats what 0 as a server answer
		// and any other code as a failure that rolls the count back.
		new ApiRequest(context, "https://api.example/index.php/App/Pay/tiptofeed", param, payHandler, 0);
	}

	private void bindUserClick(ImageView userImage, String uuid) {
		userImage.setOnClickListener(new UserInfoClickListener4(this, uuid));
	}

	/**
	 * Computed on every call, with integer division. For example, a 1080 px screen where 56dp is
	 * 168 px gives (1080 - 168) / 4 = 228 px.
	 */
	private int itemImageSize() {
		return (CommonUtils.getScreenWidth(context) - CommonUtils.dip2px(context, 56.0F)) / 4;
	}

	/**
	 * Although declared last, it is set with the other field initialisers when the adapter is
	 * built, before any tap can use it.
	 */
	private Handler payHandler = new TipResultHandler4(this);

}
