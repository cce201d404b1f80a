/*
 * Shows a mixed list of section titles and feed cards. Each KeyValueHolder's key picks the row
 * type, "0" for a title and "1" for a feed, and its value holds a TitleBean or a Feed. Views are
 * recycled per type through holders kept in the view tag. For feeds, the content gets a
 * UserNameSpan2 on each '@name ' mention and a TopicSpan over the first '#…#' pair before the
 * smiley pass, and the first image fills a square-height cover.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewTeeAdapter  extends BaseAdapter{
	Context context;

	private List<KeyValueHolder> feedItems;
	/**
	 * The cover height is half the screen width minus dip2px(15); if dip2px returns 45 on a
	 * 1080px-wide screen, the height is 540 - 45 = 495.
	 */
	private int imageSize = 0;
	private String feedType = "";

	public NewTeeAdapter(Context context, String feedType){
		this.context = context;
		this.feedType = feedType;
		imageSize = CommonUtils.getScreenWidth(context)/2 - CommonUtils.dip2px(context,15.0F);
	}

	/**
	 * Kept by reference; null gives zero rows.
	 */
	public void setFeedItems(List<KeyValueHolder> feedItems) {
		this.feedItems = feedItems;
	}

	@Override
	public int getCount() {
		return feedItems != null?feedItems.size(): 0;
	}

	@Override
	public Object getItem(int i) {
		return feedItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getItemViewType(int position) {
		// key must be "0" or "1", because getViewTypeCount declares 2 types and ListView needs
		// each type in 0..count-1; a non-numeric key throws NumberFormatException.
		return Integer.parseInt(feedItems.get(position).key);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		KeyValueHolder model = feedItems.get(position);
		TeeViewHolder feedViewHolder = null;
		TitleViewHolder titleViewHolder = null;
		// ListView recycles views per type, so the tag of a reused view holds the holder that
		// matches this case.
		if (view != null) {
			switch (getItemViewType(position)) {
				case 0:
					titleViewHolder = (TitleViewHolder)view.getTag();
					break;
				case 1:
					feedViewHolder = (TeeViewHolder)view.getTag();
					break;
				default:
					break;
			}
		} else {
			switch (getItemViewType(position)) {
				case 0:
					LayoutInflater inflater2 = LayoutInflater.from(context);
					view = inflater2.inflate(R.layout.ll_tee_item2, null);
					titleViewHolder = new TitleViewHolder(this);
					titleViewHolder.titleView = (TextView) view.findViewById(R.id.tv_tagName);
					view.setTag(titleViewHolder);
					break;
				case 1:
					LayoutInflater inflater = LayoutInflater.from(context);
					view = inflater.inflate(R.layout.tee_item, null);
					feedViewHolder = new TeeViewHolder(this);
					feedViewHolder.avatarView = (ImageView) view.findViewById(R.id.iv_title);
					feedViewHolder.photoView1 = (ImageView) view.findViewById(R.id.iv_feedtype);
					feedViewHolder.photoView2 = (ImageView) view.findViewById(R.id.iv_gender);
					feedViewHolder.coverView = (ImageView) view.findViewById(R.id.iv_attestation);
					// The cover height is set once, at inflation; recycled feed rows keep it.
					ViewGroup.LayoutParams params = feedViewHolder.avatarView.getLayoutParams();
					params.height = imageSize;
					feedViewHolder.avatarView.setLayoutParams(params);

					feedViewHolder.photoView3 = (ImageView) view.findViewById(R.id.iv_face);
					feedViewHolder.titleView = (TextView) view.findViewById(R.id.tv_nick);
					feedViewHolder.timeView = (TextView) view.findViewById(R.id.tv_house_name);
					feedViewHolder.contentView = (TextView) view.findViewById(R.id.tv_need);
					feedViewHolder.priceView = (TextView) view.findViewById(R.id.tv_project_price);
					feedViewHolder.statusView = (TextView) view.findViewById(R.id.tv_content);

					// The badge depends only on the adapter's feedType, so it is set once per
					// inflated row; any value other than "1" to "4" leaves the layout's own image.
					if ("1".equals(feedType)) {
						feedViewHolder.photoView1.setImageResource(R.drawable.correctedu);
					} else if ("2".equals(feedType)) {
						feedViewHolder.photoView1.setImageResource(R.drawable.corrected);
					}else if ("3".equals(feedType)) {
						feedViewHolder.photoView1.setImageResource(R.drawable.correcthome);
					}else if ("4".equals(feedType)) {
						feedViewHolder.photoView1.setImageResource(R.drawable.correctcq);
					}

					view.setTag(feedViewHolder);
					break;
				default:
					break;
			}
		}
		switch (getItemViewType(position)) {
			case 0:
				TitleBean titleBean = (TitleBean)model.value;
				titleViewHolder.titleView.setText(titleBean.desc);
				break;
			case 1:
				Feed feed = (Feed)model.value;

				//设置内容
				if (CommonUtils.isNotEmpty(feed.feedcontent)) {
					// Built only for non-empty content; for empty content smiledText keeps an
					// earlier row's value, but statusView is cleared instead of using it.
					spannableBuilder = new SpannableStringBuilder(feed.feedcontent);
					if (feed.feedcontent.contains("@")) {
						ArrayList<String> mentions = extractMentions(feed.feedcontent);
						int from = 0;
						// For "@li hi @li " both matches are "@li "; the first spans 0 to 4, from
						// becomes 4, and the second is found at 7 to 11.
						for (int i = 0; i < mentions.size(); i++) {
							String mention = mentions.get(i);
							// indexOf searches on from the previous mention, so a repeated
							// mention is marked at each place.
							int start = feed.feedcontent.indexOf(mentions.get(i), from);
							from = start + mention.length();
							UserNameSpan2 redspan = new UserNameSpan2(this, mention);
							spannableBuilder.setSpan(redspan, start, start + mentions.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}

					//前两个#之间为话题
					if (feed.feedcontent.contains("#")) {
						List<Integer> list = new ArrayList<>();
						Integer indexOf = feed.feedcontent.indexOf('#');
						// The loop stops after two '#' positions. For "#cat# and #dog#" it records
						// 0 and 4, so TopicSpan covers 0 to 5, which is "#cat#"; with only one
						// '#', no span is set.
						while (indexOf != -1 && list.size() <= 1) {
							list.add(indexOf);
							indexOf = feed.feedcontent.indexOf('#', indexOf + 1);
						}
						if (list.size() > 1) {
							TopicSpan topicSpan = new TopicSpan(this, feed);
							spannableBuilder.setSpan(topicSpan, list.get(0), list.get(1) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}

					smiledText = SmileUtils.getSmiledText(context, spannableBuilder);
				}
				final String feedId = feed.feedid;

				ImageLoader.getInstance().loadCircleUrl(context,feedViewHolder.photoView3,feed.imgurl);
				bindIdClick(feedViewHolder.photoView3, feed.uuid);//用户头像
				// sex must parse as an integer; 0 to 3 choose the badge background, and other
				// values leave the recycled background.
				switch (Integer.parseInt(feed.sex)) {
					case 0:
						feedViewHolder.photoView2.setBackgroundResource(R.drawable.female);
						break;
					case 1:
						feedViewHolder.photoView2.setBackgroundResource(R.drawable.male);
						break;
					case 2:
						feedViewHolder.photoView2.setBackgroundResource(R.drawable.femaled);
						break;
					case 3:
						feedViewHolder.photoView2.setBackgroundResource(R.drawable.maled);
						break;
				}

				// Only verified equal to 1 shows coverView.
				switch(Integer.parseInt(feed.verified)) {
					case 1:
						feedViewHolder.coverView.setVisibility(View.VISIBLE);
						break;
					default:
						feedViewHolder.coverView.setVisibility(View.GONE);
						break;
				}

				ArrayList<ImgList> images = feed.imglist;
				// With no images, avatarView's image is cleared and it takes no taps.
				if(images != null && images.size() > 0) {
					ImgList imgList = images.get(0);
					ImageLoader.getInstance().loadSquareUrl(context,feedViewHolder.avatarView,imgList.srcimgurl);
					// A tap on the cover passes the whole image list and the feed to
					// ImageClickListener4, not just the first image.
					feedViewHolder.avatarView.setOnClickListener(new ImageClickListener4(this, images, feedId, feed));
				} else {
					feedViewHolder.avatarView.setImageDrawable(null);
					feedViewHolder.avatarView.setClickable(false);
				}

				feedViewHolder.titleView.setText(feed.username);
				feedViewHolder.timeView.setText(feed.name);
				feedViewHolder.contentView.setText(feed.price);
				feedViewHolder.priceView.setText(feed.volume);
				// Empty content clears statusView.
				if (CommonUtils.isNotEmpty(feed.feedcontent)) {
					feedViewHolder.statusView.setText(smiledText, TextView.BufferType.SPANNABLE);
					feedViewHolder.statusView.setMovementMethod(LinkMovementMethod.getInstance());
				} else {
					feedViewHolder.statusView.setText("");
				}
				break;
			default:
				break;
		}
		return view;
	}

	/**
	 * Each call replaces the view's earlier listener, so a recycled avatar opens the current row's
	 * user id.
	 */
	public void bindIdClick(View v, String id) {
		v.setOnClickListener(new UserClickListener(this, id));
	}

	/**
	 * Value type for title rows (key "0"); only desc is shown. As a non-static inner class, it is
	 * created through an adapter instance.
	 */
	public class TitleBean implements Serializable {
		public String type;
		public String desc;
		public TitleBean(String type, String desc){
			this.type = type;
			this.desc = desc;
		}
	}

	/**
	 * Scratch fields overwritten on each feed-row bind.
	 */
	SpannableStringBuilder spannableBuilder;
	Spannable smiledText;

	public ArrayList<String> extractMentions(String str) {
		// Same rule as the mention pattern above: '@' plus non-spaces, ending in a space, so a
		// final mention with no trailing space is skipped.
		Pattern pattern = Pattern.compile("(@[^ ]* )");
		Matcher matcher = pattern.matcher(str);
		ArrayList<String> regex = new ArrayList<String>();
		while (matcher.find())
			regex.add(matcher.group());
		return regex;
	}


}
