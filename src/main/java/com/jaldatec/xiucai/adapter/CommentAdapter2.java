/*
 * Backs a list of comments. getView inflates item_comment2 only for new rows and caches its views
 * in a CommentViewHolder2 stored as the row tag. It then fills name, time, gender icon, verified
 * icon, image thumbnails and avatar from one CommentBean. Comment text goes through showText,
 * which puts a MentionSpan2 over each "@name " mention and then runs emoticon replacement via
 * SmileUtils. Thumbnail and avatar click listeners are created anew on every bind, and each holds
 * this adapter to reach its activity.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.TalkBean.CommentBean;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentAdapter2 extends BaseAdapter {
	Activity activity;

	/**
	 * Must be an ArrayList, because the constructor casts the given List and any other List type
	 * throws ClassCastException. A null list is accepted, and getCount then reports 0 rows.
	 */
	private ArrayList<CommentBean> comments;
	/**
	 * mentionBuilder and displayText are scratch fields overwritten by every showText call, so
	 * they only reflect the row bound last.
	 */
	SpannableStringBuilder mentionBuilder;
	Spannable displayText;

	private int screenWidth;

	public CommentAdapter2(List<CommentBean> comments, Activity activity) {
		this.comments = (ArrayList<CommentBean>) comments;
		this.activity = activity;
		screenWidth = CommonUtils.getScreenWidth(this.activity);
	}

	@Override
	public int getCount() {
		return comments != null ? comments.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder2 holder = null;
		if (convertView == null) {
			holder = new CommentViewHolder2(this);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_comment2, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.name_view);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content_view);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.time_view);
			holder.replyView = (TextView) convertView
					.findViewById(R.id.reply_view);
			holder.imagesLayout = (LinearLayout) convertView
					.findViewById(R.id.loopLayout);
			holder.badgeView = (ImageView) convertView
					.findViewById(R.id.badge_view);
			// The badge is hidden only when a row is first inflated, and binding never touches it
			// again.
			holder.badgeView.setVisibility(View.GONE);
			holder.verifiedIcon = (ImageView) convertView
					.findViewById(R.id.verified_icon);
			holder.sexIcon = (ImageView) convertView
					.findViewById(R.id.sex_icon);
			holder.actionView = (ImageView) convertView
					.findViewById(R.id.action_view);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder2) convertView.getTag();
		}

		CommentBean commentBean = comments.get(position);
		String time = commentBean.buildtime;
		String name = commentBean.username;
		String iconUrl = commentBean.imgurl;
		String content = commentBean.content;
		ArrayList<ImgList> images = commentBean.imglist;
		// A recycled row still holds the previous comment's thumbnails, so they are cleared before
		// new ones are added. Without this step they would pile up.
		holder.imagesLayout.removeAllViews();
		if (images != null && images.size() > 0) {
			holder.imagesLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < images.size(); i++) {
				ImageView imageView = new ImageView(activity);
				// Each thumbnail is a fixed 140 by 140 pixel square. The 5 pixel left padding sits
				// inside that size, so three images span 420 pixels.
				imageView.setLayoutParams(new ViewGroup.LayoutParams(140, 140));
				imageView.setPadding(5, 0, 0, 0);
				imageView.setTag(R.id.loopLayout, i);
				// Every thumbnail gets its own listener, and all of them share the same images
				// list.
				imageView.setOnClickListener(new ImageClickListener2(this, images));
				ImageLoader.getInstance().loadSquareUrl(activity, imageView,
						images.get(i).thumbimgurl);
				holder.imagesLayout.addView(imageView);
			}
		} else {
			holder.imagesLayout.setVisibility(View.GONE);
		}
		// An empty name leaves nameView untouched, so a recycled row keeps whatever text it
		// already shows.
		if (CommonUtils.isNotEmpty(name)) {
			holder.nameView.setText(name);
		}
		// sex must be a numeric string, because parseInt throws NumberFormatException on null or
		// non-digits. Values 0 to 3 each pick one drawable, and any other number leaves the icon
		// as it was.
		switch (Integer.parseInt(commentBean.sex)) {
		case 0:
			ImageLoader.getInstance().loadResource(activity, holder.sexIcon,
					R.drawable.nan);
			break;
		case 1:
			ImageLoader.getInstance().loadResource(activity, holder.sexIcon,
					R.drawable.nv);
			break;
		case 2:
			ImageLoader.getInstance().loadResource(activity, holder.sexIcon,
					R.drawable.nannan);
			break;
		case 3:
			ImageLoader.getInstance().loadResource(activity, holder.sexIcon,
					R.drawable.nvnv);
			break;
		default:
			break;
		}
		// verified must also parse as an int. Only 1 shows the icon and every other value hides
		// it, so a recycled row is always reset.
		switch (Integer.parseInt(commentBean.verified)) {
		case 1:
			holder.verifiedIcon.setVisibility(View.VISIBLE);
			break;
		default:
			holder.verifiedIcon.setVisibility(View.GONE);
			break;
		}
		// Time is formatted only when present, and an empty value leaves the old text in place.
		if (CommonUtils.isNotEmpty(time)) {
			String chatTime = ChatTimeUtils.formatChatTime(time);
			holder.timeView.setText(chatTime);
		}
		if (CommonUtils.isNotEmpty("")) {
			showText("回复:" + content, holder.replyView);
		} else {
			// The comment body is rendered into replyView.
			showText(content, holder.replyView);
		}

		// The avatar is loaded as a circle from the commenter's imgurl, and a tap on it opens that
		// user's profile.
		ImageLoader.getInstance().loadCircleUrl(activity, holder.actionView,
				iconUrl);
		holder.actionView.setOnClickListener(new CommentUserClickListener(this, commentBean));

		return convertView;
	}

	/**
	 * Shows content in displayView with coloured, clickable mentions and emoticons, or hides the
	 * view when content is empty. content must be non-null, since contains() runs before the
	 * emptiness check.
	 */
	public void showText(String content, TextView displayView) {
		if (content.contains("@")) {
			// Colour and click spans for every mention are layered onto this one builder.
			mentionBuilder = new SpannableStringBuilder(content);
			ArrayList<String> mentions = findMentions(content);
			int searchFrom = 0;
			for (int m = 0; m < mentions.size(); m++) {
				String at = mentions.get(m);
				// indexOf searches from the end of the previous mention, so a repeated mention is
				// spanned at each of its places. For example, "hi @tom ok" gives "@tom " at
				// positions 3 to 8.
				int startPos = content.indexOf(mentions.get(m), searchFrom);
				searchFrom = startPos + mentions.get(m).length();
				// The result of applyColorSpan is assigned back, so the click span below goes onto
				// whatever builder that call returns.
				mentionBuilder = CommonUtils.applyColorSpan(mentionBuilder,
						startPos, startPos + mentions.get(m).length(),"");
				// The span keeps the whole match, "@" and trailing space included, and
				// MentionSpan2 strips them when clicked.
				MentionSpan2 atSpan = new MentionSpan2(this, at);
				// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
				mentionBuilder.setSpan(atSpan, startPos, startPos
						+ mentions.get(m).length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// Emoticon replacement runs on the builder that already carries the mention spans.
			displayText = SmileUtils.getSmiledText(activity, mentionBuilder);
		} else {
			displayText = SmileUtils.getSmiledText(activity, content);
		}
		if (CommonUtils.isNotEmpty(content)) {
			displayView.setVisibility(View.VISIBLE);
			displayView.setText(displayText, TextView.BufferType.SPANNABLE);
			// LinkMovementMethod makes ClickableSpans such as MentionSpan2 respond to taps.
			// Without it, tapping a mention would do nothing.
			displayView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			displayView.setVisibility(View.GONE);
		}
	}

	// Each mention is "@" followed by the name and a terminating space
	public ArrayList<String> findMentions(String msg) {
		// A name at the very end of the text has no trailing space and is not matched, so "hi @tom
		// ok @ann" yields only "@tom ". Because the name part may be empty, a lone "@ " also
		// matches.
		Pattern pattern = Pattern.compile("(@[^ ]* )");
		Matcher matcher = pattern.matcher(msg);
		ArrayList<String> atList = new ArrayList<>();
		// Matches are collected in text order, which showText relies on when it searches forward
		// with indexOf.
		while (matcher.find()) {
			atList.add(matcher.group());
		}
		return atList;
	}
}
