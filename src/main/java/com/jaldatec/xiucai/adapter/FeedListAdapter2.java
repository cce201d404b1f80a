/*
 * Drives a list of feed rows in two layouts: feeds of type "4" get a gallery row with one square
 * thumbnail and a title, and every other feed gets a topic row with up to four thumbnails, an
 * optional priced skill bar, an optional voice clip and clickable mention and topic text. getView
 * inflates a row and caches its child views in a FeedViewHolder2 when no recycled view is given,
 * then binds the feed and attaches listener objects that receive this adapter and write into its
 * package-visible fields. Tipping goes from a click or long press listener that sets toUuid,
 * feedId and tipPosition, into animateTip, which bumps the shown count and posts an ApiRequest
 * answered on tipHandler. Voice playback state is static and so shared by all instances: playVoice
 * starts the player, PlayerMessageHandler stores the MediaPlayer it gets back, later calls pause,
 * resume or restart it, and stopVoice resets everything.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.VoiceCountdown;
import com.jaldatec.xiucai.utils.VoicePlayer;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.SharePop;
import com.jaldatec.xiucai.view.SharePop2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Most fields are package-private because the listener and span classes in this package read and
 * write them directly.
 */
public class FeedListAdapter2 extends BaseAdapter {
	/**
	 * Several listeners cast this to Activity, so the adapter has to be built with an Activity
	 * context.
	 */
	Context context;
	/**
	 * setFeeds stores the caller's list itself, so the list stays shared with the caller and the
	 * rows only change after notifyDataSetChanged.
	 */
	ArrayList<Feed> feeds = new ArrayList<Feed>();
	/**
	 * Keyed by list position; a recycled row overwrites the entry for its new position, and
	 * getView reads the entry right after putting it.
	 */
	private HashMap<Integer, TextView> contentViews = new HashMap<Integer, TextView>();
	/**
	 * animateTip reads and rewrites the count of the row at tipPosition through this map, so a row
	 * must have been bound before it can be tipped.
	 */
	HashMap<Integer, TextView> tipTextViews = new HashMap<Integer, TextView>();
	private int contentWidth = 0;

	/**
	 * Shared across getView calls; span holds the text last built for a topic row and is only read
	 * in the same non-empty-content case that builds it.
	 */
	SpannableStringBuilder builder;
	Spannable span;
	/**
	 * Target of the pending tip, filled in by the click and long press listeners before animateTip
	 * or the reward popup runs.
	 */
	String toUuid;
	String feedId;
	int tipPosition;
	ImageView tipImageView;
	TextView tipTextView;
	String tipType;

	Feed selectedFeed;
	SharePop sharePopup;
	SharePop2 sharePopup2;
	/**
	 * Chooses, in playVoice, between toggling pause and resume on the current player and
	 * restarting it from the beginning.
	 */
	boolean voicePlaying = false;
	/**
	 * stopVoice treats 0 as no playing row and skips the countdown reset for it.
	 */
	static int playingPosition;

	private int playingIndex;
	private TextView lastPlayingView;
	/**
	 * Static, so the view handed to VoicePlayer and the countdown is shared by every adapter
	 * instance.
	 */
	static TextView playingView;
	// 0: nothing loaded yet, -1: a voice has been handed to the player
	static int playState = 0;
	/**
	 * Filled in by PlayerMessageHandler once VoicePlayer hands back its player; stays null until
	 * then, and stopVoice releases and clears it.
	 */
	public static MediaPlayer mediaPlayer = null;
	private Handler playerHandler = new PlayerMessageHandler(this);
	String playingUrl = "";// 正在播放的语音链接

	/**
	 * Receives the reply of the tip request that animateTip sends.
	 */
	private Handler tipHandler = new TipResultHandler3(this);

	/**
	 * Passed to the RewardPopup opened on a long press, so the popup's result comes back to this
	 * adapter.
	 */
	Handler longPressHandler = new PriceUpdateHandler3(this);

	View placeholderView;

	/**
	 * contentWidth is fixed here: a 1080 px screen at density 3 gives 1080 - 60 = 1020 px.
	 */
	public FeedListAdapter2(Context context) {
		super();
		this.context = context;
		contentWidth = CommonUtils.getScreenWidth(this.context)
				- CommonUtils.dip2px(this.context, 20);
	}

	public void setFeeds(ArrayList<Feed> feeds) {
		this.feeds = feeds;
	}

	@Override
	public Object getItem(int position) {
		return feeds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return feeds.size();
	}

	// feeds of type "4" use the gallery layout
	@Override
	public int getItemViewType(int position) {
		return "4".equals(feeds.get(position).type) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType returns (0 and 1), or ListView
		// recycling can hand back views of the wrong layout.
		return 2;
	}

	@Override
	public View getView(final int position, View inView, final ViewGroup parent) {
		FeedViewHolder2 holder;
		final Feed feed = feeds.get(position);
		// The ListView only passes back a view of the same type as this position, so the cached
		// holder always fits the layout being bound.
		if (inView != null) {
			switch (getItemViewType(position)) {
			case 0:
				holder = (FeedViewHolder2) inView.getTag();
				break;
			case 1:
				holder = (FeedViewHolder2) inView.getTag();
				break;
			default:
				holder = (FeedViewHolder2) inView.getTag();
				break;
			}
		} else {
			if (getItemViewType(position) == 1) {
				inView = View.inflate(context, R.layout.item_nearby_topic, null);
				holder = new FeedViewHolder2(this);
				holder.picCount = (TextView) inView.findViewById(R.id.pic_count_label);
				holder.shareCount = (TextView) inView.findViewById(R.id.share_count);
				holder.tipText = (TextView) inView.findViewById(R.id.tip);
				holder.unitType = (TextView) inView.findViewById(R.id.unittype);
				holder.sexIcon = (ImageView) inView.findViewById(R.id.sex);
				holder.rewardButton = (RelativeLayout) inView.findViewById(R.id.rewardbtn);
				holder.container = (RelativeLayout) inView.findViewById(R.id.container);
				holder.commentCount = (TextView) inView.findViewById(R.id.comments);
				holder.tipContainer = (RelativeLayout) inView
						.findViewById(R.id.tipcontainer);
				holder.username = (TextView) inView.findViewById(R.id.username);
				holder.buildTime = (TextView) inView.findViewById(R.id.buildtime);
				holder.content = (TextView) inView.findViewById(R.id.content);
				// Thumbnails are square cells a quarter of the screen minus 56dp; at 1080 px and
				// density 3 that is (1080 - 168) / 4 = 228 px.
				LinearLayout.LayoutParams picparam = new LinearLayout.LayoutParams(
						getGridItemWidth(), getGridItemWidth());
				RelativeLayout.LayoutParams picparam2 = new RelativeLayout.LayoutParams(
						getGridItemWidth(), getGridItemWidth());
				// Only the LinearLayout params carry the 8dp right margin, so the picture
				// container, image2 and image3 are spaced while image1 and image4 use the
				// margin-free RelativeLayout params.
				picparam.setMargins(0, 0, CommonUtils.dip2px(context, 8), 0);
				holder.image2 = (ImageView) inView.findViewById(R.id.image2);
				holder.image3 = (ImageView) inView.findViewById(R.id.image3);
				holder.image4 = (ImageView) inView.findViewById(R.id.image4);
				holder.image1 = (ImageView) inView.findViewById(R.id.image1);
				holder.voicePic = (ImageView) inView.findViewById(R.id.voice_pic);
				holder.picContainer = (RelativeLayout) inView
						.findViewById(R.id.pic_container);
				holder.picContainer.setLayoutParams(picparam);
				holder.image2.setLayoutParams(picparam);
				holder.image3.setLayoutParams(picparam);
				holder.image4.setLayoutParams(picparam2);
				holder.image1.setLayoutParams(picparam2);
				holder.gifIcon = (ImageView) inView.findViewById(R.id.gif);
				RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
						contentWidth, contentWidth);
				layoutParams3.leftMargin = CommonUtils.dip2px(context, 10);
				// The voice picture is a square as wide as the screen minus 32dp.
				LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
						CommonUtils.getScreenWidth(context)
								- CommonUtils.dip2px(context, 32),
						CommonUtils.getScreenWidth(context)
								- CommonUtils.dip2px(context, 32));
				holder.voicePic.setLayoutParams(layoutParams4);
				holder.photoContainer = (LinearLayout) inView
						.findViewById(R.id.photo_container);
				holder.photoContainer2 = (LinearLayout) inView
						.findViewById(R.id.photo_container2);
				holder.skillName = (TextView) inView.findViewById(R.id.name);
				holder.price = (TextView) inView.findViewById(R.id.price);
				holder.priceLabel = (TextView) inView.findViewById(R.id.price_label);
				holder.city = (TextView) inView.findViewById(R.id.city);
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
						contentWidth, contentWidth);
				param.leftMargin = CommonUtils.dip2px(context, 10);
				holder.priceContainer = (RelativeLayout) inView
						.findViewById(R.id.price_container);
				holder.avatar = (ImageView) inView.findViewById(R.id.avatar);
				holder.tipImage = (ImageView) inView.findViewById(R.id.tip_image);
				holder.tipCount = (TextView) inView.findViewById(R.id.tip_count);
				holder.scrollView = (HorizontalScrollView) inView
						.findViewById(R.id.horizontalscrollview);
				holder.voiceContainer = (RelativeLayout) inView
						.findViewById(R.id.voice_container);
				holder.voicePlay = (ImageView) inView.findViewById(R.id.voice_play);
				holder.voiceTime = (TextView) inView.findViewById(R.id.voice_time);
				// The tag lets a recycled view find its holder without repeating the findViewById
				// calls.
				inView.setTag(holder);
			} else if (getItemViewType(position) == 0) {
				inView = View.inflate(context, R.layout.item_nearby_topic_gallery, null);
				holder = new FeedViewHolder2(this);
				holder.tipText = (TextView) inView.findViewById(R.id.tip);
				holder.shareCount = (TextView) inView.findViewById(R.id.share_count);
				holder.rewardButton = (RelativeLayout) inView.findViewById(R.id.rewardbtn);
				holder.container = (RelativeLayout) inView.findViewById(R.id.container);
				holder.username = (TextView) inView.findViewById(R.id.username);
				holder.buildTime = (TextView) inView.findViewById(R.id.buildtime);
				holder.sexIcon = (ImageView) inView.findViewById(R.id.sex);
				holder.galleryContent = (TextView) inView.findViewById(R.id.topic_content);
				holder.postTitle = (TextView) inView.findViewById(R.id.posttitle);
				holder.galleryImage = (ImageView) inView.findViewById(R.id.image);
				holder.imageContainer = (RelativeLayout) inView
						.findViewById(R.id.image_container);
				holder.city = (TextView) inView.findViewById(R.id.city);
				holder.avatar = (ImageView) inView.findViewById(R.id.avatar);
				holder.tipImage = (ImageView) inView.findViewById(R.id.tip_image);
				holder.tipCount = (TextView) inView.findViewById(R.id.tip_count);
				holder.price = (TextView) inView.findViewById(R.id.price);
				holder.priceLabel = (TextView) inView.findViewById(R.id.price_label);
				inView.setTag(holder);
			} else {
				holder = null;
			}
		}
		switch (getItemViewType(position)) {
		case 0: {
			// The content view is registered first because the binding below reads it back through
			// the map.
			contentViews.put(position, holder.galleryContent);
			tipTextViews.put(position, holder.tipText);

			String feedid = feed.feedid;
			String content = feed.feedcontent;
			String headimg = feed.imgurl;
			ArrayList<ImgList> imglist = feed.imglist;
			if (imglist != null && imglist.size() > 0) {
				holder.galleryImage.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageLoader.getInstance().loadSquareUrl(context, holder.galleryImage,
						imglist.get(0).thumbimgurl);
			}
			final String touuid = feed.uuid;
			String tipcount = ""
					+ (int) Math.round(100 * Double.parseDouble(feed.tipfee));
			if (CommonUtils.isEmpty(feed.city)) {
				holder.city.setText("");
			} else {
				holder.city.setText(feed.city);
			}
			// sex must parse as an int; 0 and 1 set the image, 2 and 3 set the background, and any
			// other value leaves the icon as the recycled row had it.
			int sex = Integer.parseInt(feed.sex);
			switch (sex) {
			case 0:
				holder.sexIcon.setImageResource(R.drawable.icon_sex_female_invite);
				break;
			case 1:
				holder.sexIcon.setImageResource(R.drawable.icon_sex_male_invite);
				break;
			case 2:
				holder.sexIcon
						.setBackgroundResource(R.drawable.icon_sex_female_invite2);
				break;
			case 3:
				holder.sexIcon.setBackgroundResource(R.drawable.icon_sex_male_invite2);
				break;
			default:
				break;
			}
			holder.tipText.setText(tipcount);
			holder.postTitle.setText(feed.posttitle);
			holder.shareCount.setText(feed.sharecount);
			ImageLoader.getInstance().loadCircleUrl(context, holder.avatar, headimg);
			bindUserClick(holder.avatar, feed.uuid);
			String name = feed.username;
			holder.username.setText(name);
			String buildtime = feed.buildtime;
			// Left null when buildtime is empty, which clears the time label.
			String time = null;
			if (CommonUtils.isNotEmpty(buildtime)) {
				time = ChatTimeUtils.formatChatTime(buildtime);
			}
			if (CommonUtils.isNotEmpty(content)) {
				contentViews.get(position).setVisibility(View.VISIBLE);
				contentViews.get(position).setText(content);
			} else {
				contentViews.get(position).setVisibility(View.GONE);
			}
			holder.buildTime.setText(time);
			// The button's tag carries the tip count view so the click listeners can fetch it with
			// getTag.
			holder.rewardButton.setTag(holder.tipCount);
			holder.rewardButton.setOnClickListener(new ImageClickListener7(this,
					touuid, feedid, position));

			holder.rewardButton.setOnLongClickListener(new ItemLongClickListener(this,
					position, touuid, feedid));
			holder.container.setOnClickListener(new ShareFeedClickListener(this, feed,
					imglist));
			break;
		}
		case 1: {
			contentViews.put(position, holder.content);
			tipTextViews.put(position, holder.tipText);

			String feedid = feed.feedid;
			String content = feed.feedcontent;
			String headimg = feed.imgurl;
			// Every image slot and container is hidden and reset to the placeholder first, because
			// a recycled row may still show pictures from a feed that had more of them.
			holder.gifIcon.setVisibility(View.GONE);
			ArrayList<ImgList> imglist = feed.imglist;
			holder.image1.setVisibility(View.GONE);
			holder.image2.setVisibility(View.GONE);
			holder.image3.setVisibility(View.GONE);
			holder.image4.setVisibility(View.GONE);
			holder.picCount.setVisibility(View.INVISIBLE);
			holder.voicePic.setImageResource(R.drawable.common_imageloader_bg_color);
			holder.image1.setImageResource(R.drawable.common_imageloader_bg_color);
			holder.image2.setImageResource(R.drawable.common_imageloader_bg_color);
			holder.image3.setImageResource(R.drawable.common_imageloader_bg_color);
			holder.image4.setImageResource(R.drawable.common_imageloader_bg_color);
			holder.picContainer.setVisibility(View.GONE);
			holder.photoContainer.setVisibility(View.GONE);
			holder.voicePic.setVisibility(View.GONE);
			holder.photoContainer2.setVisibility(View.GONE);
			holder.photoContainer.setVisibility(View.VISIBLE);
			if (imglist != null && imglist.size() > 0) {
				holder.picContainer.setVisibility(View.VISIBLE);
				// A non-empty snapshot marks a video: the gif icon is shown and the first image
				// opens the player instead of the picture viewer.
				if (!CommonUtils.isEmpty(feed.snapshot)) {
					holder.gifIcon.setVisibility(View.VISIBLE);
					holder.image1.setOnClickListener(new VideoPlayClickListener2(
							this, feed));
				} else {
					holder.image1.setOnClickListener(new FirstImageClickListener2(
							this, imglist));
				}
				holder.image1.setVisibility(View.VISIBLE);
				holder.image1.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageLoader.getInstance().loadSquareUrl(context, holder.image1,
						imglist.get(0).thumbimgurl);

			}
			// Slots fill cumulatively by list size: with three images, image1 to image3 are shown
			// and image4 stays hidden.
			if (imglist != null && imglist.size() > 1) {
				holder.image2.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadSquareUrl(context, holder.image2,
						imglist.get(1).thumbimgurl);
				holder.image2.setOnClickListener(new SecondImageClickListener2(this,
						imglist));
			}
			if (imglist != null && imglist.size() > 2) {
				holder.image3.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadSquareUrl(context, holder.image3,
						imglist.get(2).thumbimgurl);
				holder.image3.setOnClickListener(new ThirdImageClickListener(this,
						imglist));
			}
			if (imglist != null && imglist.size() > 3) {
				holder.image4.setVisibility(View.VISIBLE);
				holder.picCount.setVisibility(View.VISIBLE);
				// The badge shows the total count, so a feed with six images shows four thumbnails
				// and "6".
				holder.picCount.setText("" + imglist.size() + "");
				ImageLoader.getInstance().loadSquareUrl(context, holder.image4,
						imglist.get(3).thumbimgurl);
				holder.image4.setOnClickListener(new FourthImageClickListener(this,
						imglist));
			}
			holder.container.setOnClickListener(new SharePopClickListener3(this, feed,
					imglist));
			final String touuid = feed.uuid;
			String tipcount = ""
					+ (int) Math.round(100 * Double.parseDouble(feed.tipfee));
			final String name1 = feed.name;
			final String imgurl = feed.imgurl;
			final String username = feed.username;
			final String skillid = feed.skillid;
			String price = feed.price;
			// An empty price or "0" hides the skill bar; otherwise name and price are joined
			// directly, so "Guitar" and "50" show as "Guitar50".
			if (CommonUtils.isNotEmpty(price) && !price.equals("0")) {
				holder.skillName.setText(feed.name + "" + price + "");
				holder.priceContainer.setVisibility(View.VISIBLE);
				holder.priceContainer.setOnClickListener(new SkillOrderClickListener4(this,
						name1, imgurl, username, feed, touuid, skillid, feedid,
						price));
			} else {
				holder.priceContainer.setVisibility(View.GONE);
			}
			if (CommonUtils.isEmpty(feed.city)) {
				holder.city.setText("");
			} else {
				holder.city.setText(feed.city);
			}
			int sex = Integer.parseInt(feed.sex);
			switch (sex) {
			case 0:
				holder.sexIcon.setImageResource(R.drawable.icon_sex_female_invite);
				break;
			case 1:
				holder.sexIcon.setImageResource(R.drawable.icon_sex_male_invite);
				break;
			case 2:
				holder.sexIcon
						.setBackgroundResource(R.drawable.icon_sex_female_invite2);
				break;
			case 3:
				holder.sexIcon.setBackgroundResource(R.drawable.icon_sex_male_invite2);
				break;
			default:
				break;
			}
			holder.unitType.setText(feed.unittype);
			holder.tipText.setText(tipcount);
			holder.shareCount.setText(feed.sharecount);
			holder.commentCount.setText(feed.cmtcount);
			holder.tipContainer.setOnClickListener(new CommentClickListener2(this, feedid));
			ImageLoader.getInstance().loadCircleUrl(context, holder.avatar, headimg);
			bindUserClick(holder.avatar, feed.uuid);
			String name = feed.username;
			holder.username.setText(name);
			String buildtime = feed.buildtime;
			String time = null;
			if (CommonUtils.isNotEmpty(buildtime)) {
				time = ChatTimeUtils.formatChatTime(buildtime);
			}
			if (CommonUtils.isNotEmpty(content)) {
				builder = new SpannableStringBuilder(content);
				if (content.contains("@")) {
					ArrayList<String> list = findAtMentions(content);
					for (int i = 0; i < list.size(); i++) {
						final String string = list.get(i);
						// indexOf finds the first occurrence, so a mention that appears twice gets
						// its span on the first occurrence both times.
						int start = content.indexOf(list.get(i));
						int end = start + list.get(i).length();
						MentionSpan5 span = new MentionSpan5(this, string);
						builder.setSpan(span, start, end,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				if (content.contains("#")) {
					// link the text between the first two '#' to the topic
					List<Integer> positions = new ArrayList<Integer>();
					// Collects at most the first two '#' positions; for "a #topic# b" they are 2
					// and 8, and the span covers 2 to 9, both hashes included.
					int pos = -1;
					pos = content.indexOf('#');
					while (pos != -1 && positions.size() <= 1) {
						positions.add(pos);
						pos = content.indexOf('#', pos + 1);
					}
					if (positions.size() > 1) {
						TopicSpan2 span = new TopicSpan2(this, feed);
						builder.setSpan(span, positions.get(0),
								positions.get(1) + 1,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				// Emoji replacement runs on the builder that already carries the mention and topic
				// spans.
				span = SmileUtils.getSmiledText(context, builder);
			}
			if (CommonUtils.isNotEmpty(content)) {
				contentViews.get(position).setVisibility(View.VISIBLE);
				contentViews.get(position).setText(span, TextView.BufferType.SPANNABLE);
				// Without LinkMovementMethod taps on the text would not reach the ClickableSpan
				// onClick handlers.
				contentViews.get(position).setMovementMethod(
						LinkMovementMethod.getInstance());
			} else {
				contentViews.get(position).setVisibility(View.GONE);
			}
			holder.buildTime.setText(time);
			holder.rewardButton.setTag(holder.tipCount);
			holder.rewardButton.setOnClickListener(new TipClickListener(this,
					touuid,feedid,position));
			holder.rewardButton.setOnLongClickListener(new FeedLongClickListener3(this,
					position, touuid, feedid, feed));
			String voiceurl = feed.voiceurl;
			if (CommonUtils.isNotEmpty(voiceurl)) {
				holder.voiceContainer.setVisibility(View.VISIBLE);
				// The clip length gets a trailing quote mark, so 12 shows as 12".
				holder.voiceTime.setText(feed.voicelen + "\"");
				// The row position travels in the tag for the voice click handling.
				holder.voiceContainer.setTag(Integer.valueOf(position));
				holder.voiceContainer
						.setOnClickListener(new VoicePlayClickListener2(this, voiceurl));
			} else {
				holder.voiceContainer.setVisibility(View.GONE);
			}
			break;
		}
		}
		return inView;
	}

	public void bindUserClick(View v, final String uuid) {
		v.setOnClickListener(new OpenUserInfoListener(this, uuid));
	}

	/**
	 * Needs tipPosition, feedId and toUuid set beforehand by a listener; the amount is scaled like
	 * tipfee, so "0.5" shows as "+50".
	 */
	final void animateTip(ImageView btn, TextView view, String amount,
			String type) {
		view.setText("+" + (int) Math.round(100 * Double.parseDouble(amount)));
		// Pulses the tip icon from 1 to 1.5 and back over 500 ms on both axes at once.
		ObjectAnimator.ofFloat(btn, "scaleY", 1, 1.5f, 1)
				.setDuration(500).start();
		ObjectAnimator.ofFloat(btn, "scaleX", 1, 1.5f, 1)
				.setDuration(500).start();
		view.setVisibility(View.VISIBLE);
		ViewPropertyAnimator.animate(view).setDuration(250);
		ViewPropertyAnimator.animate(view).alpha(1).setListener(new FadeOutListener2(this, view));
		// The row's count text must parse as an int; a count of 120 plus an amount of "0.5"
		// becomes 170.
		int d = Integer.parseInt(tipTextViews.get(Integer.valueOf(tipPosition))
						.getText().toString().trim()) + (int) Math.round(100 * Double.parseDouble(amount));
		tipTextViews.get(tipPosition).setText("" + d);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("feedid", feedId);
		params.put("touuid", toUuid);
		params.put("", amount);
		params.put("type", type);
		// Sent after the count is already raised on screen; the reply arrives on tipHandler.
		new ApiRequest(context,
				"https://app.example/index.php/Xiucai/Pay/tiptofeed", params,
				tipHandler, 0);
	}

	/**
	 * Four equal columns across the screen width minus 56dp of padding and margins.
	 */
	private int getGridItemWidth() {
		return (CommonUtils.getScreenWidth(context) - CommonUtils.dip2px(
				context, 56)) / 4;
	}

	/**
	 * Returns every match of the compiled pattern in the order found, as plain strings; the list
	 * is empty when nothing matches.
	 */
	public ArrayList<String> findAtMentions(String str) {
		Pattern pCycle = null;
		pCycle = Pattern.compile("");
		Matcher mCycle = pCycle.matcher(str);
		ArrayList<String> list = new ArrayList<String>();
		while (mCycle.find()) {
			list.add(mCycle.group());
		}
		return list;
	}

	void playVoice(String fileName, int position1) {
		// First call: hands the clip to VoicePlayer when the network is up, then sets playState to
		// -1 so later calls control the existing player instead.
		if (playState == 0) {
			if (!CommonUtils.isNetworkUnavailable(context)) {
				VoicePlayer.getInstance(context).play(fileName, position1,
						playingView, playerHandler, context);
				playingUrl = fileName;
				playState = -1;
			} else {
				Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Does nothing while the player is still null, before PlayerMessageHandler has
			// delivered it.
			if (mediaPlayer != null) {
				if (voicePlaying) {
					boolean playing;
					try {
						playing = mediaPlayer.isPlaying();

					} catch (IllegalStateException e) {
						stopVoice();
						playVoice(fileName, position1);
						return;
					}
					if (!playing) {
						mediaPlayer.start();
						VoiceCountdown.getInstance(position1, playingView)
								.start();
					} else {
						mediaPlayer.pause();
						VoiceCountdown.getInstance(position1, playingView)
								.reset();
					}
					// Remembered so the restart branch can reset the countdown of the row that was
					// playing before.
					lastPlayingView = playingView;
					playingIndex = position1;
				} else {
					// Restart from the beginning, moving the countdown from the previous row to
					// this one.
					mediaPlayer.seekTo(0);
					mediaPlayer.start();
					VoiceCountdown
							.getInstance(playingIndex, lastPlayingView).reset();
					VoiceCountdown.getInstance(position1, playingView).start();
				}
			}
		}
	}

	/**
	 * Releasing and nulling the player and setting playState to 0 makes the next playVoice start
	 * from scratch.
	 */
	public void stopVoice() {
		VoicePlayer.getInstance(context).release();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		playState = 0;
		if (playingPosition != 0 && playingView != null) {
			VoiceCountdown.getInstance(playingPosition, playingView).reset();
		}
		VoicePlayer.getInstance(context).hideLoading(playingView);
	}
}
