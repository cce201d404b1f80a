/*
 * Binds comment beans to rows of comment_list_item, reusing each row through a CommentViewHolder4
 * kept in its tag. getView fills icons, thumbnails, name, time and text, and gives each row fresh
 * listeners that reach back into the adapter for its activity and handler: reply taps become
 * messages on the handler, avatar and image taps start activities, and a long press on the text
 * opens a copy popup. showText and findMentions turn "@name " runs into coloured clickable spans
 * before emoticons are applied.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.os.Handler;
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
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentListAdapter extends BaseAdapter {
	/**
	 * When false the reply button is hidden, except on rows whose acc is "1".
	 */
	private boolean showReply = false;
	private int screenWidth = 0;
	/**
	 * Stored as given, not copied; may be null, in which case getCount reports no rows.
	 */
	private ArrayList<FeedDetailBean.Data.CommentList> comments;
	Activity activity;
	Handler handler;

	public CommentListAdapter(ArrayList<FeedDetailBean.Data.CommentList> comments, Activity acticity, boolean showReply, Handler handler) {
		this.comments = comments;
		this.activity = acticity;
		this.showReply = showReply;
		this.handler = handler;
		screenWidth = CommonUtils.getScreenWidth(activity);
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
		return position;
	}

	/**
	 * Scratch results shared by getView and showText; each call overwrites them, so they matter
	 * only until the text is set.
	 */
	Spannable smiledText;
	SpannableStringBuilder spannedBuilder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder4 holder = null;
		if (convertView == null) {
			holder = new CommentViewHolder4(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.comment_list_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.item_reply_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_reply_name);
			holder.extraView = (TextView) convertView.findViewById(R.id.item_reply_extra);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_reply_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.item_reply_content);
			holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.item_reply_imgs);
			holder.countView = (TextView) convertView.findViewById(R.id.item_reply_countview);
			holder.replyButton = (ImageView) convertView.findViewById(R.id.item_reply_reply);
			holder.verifiedIcon = (ImageView) convertView.findViewById(R.id.item_reply_verifiedIcon);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.item_reply_sexIcon);
			// The holder rides on the row's tag, so a recycled convertView skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder4) convertView.getTag();
		}

		FeedDetailBean.Data.CommentList comment = comments.get(position);
		String buildtime = comment.buildtime;
		String username = comment.username;
		String avatarUrl = comment.imgurl;
		String commentText = comment.content;
		String countview = comment.cmtcount;
		String acc = comment.acc;

		// sex and verified must parse as integers; parseInt throws NumberFormatException on
		// anything else, null included.
		switch (Integer.parseInt(comment.sex)) {
		case 0:
			holder.sexIcon.setBackgroundResource(R.drawable.icon_user_female_white);
			break;
		case 1:
			holder.sexIcon.setBackgroundResource(R.drawable.icon_user_male_white);
			break;
		case 2:
			holder.sexIcon.setBackgroundResource(R.drawable.icon_user_female_red);
			break;
		case 3:
			holder.sexIcon.setBackgroundResource(R.drawable.icon_user_male_red);
			break;
		}

		switch (Integer.parseInt(comment.verified)) {
		case 1:
			holder.verifiedIcon.setVisibility(View.VISIBLE);
			break;
		default:
			holder.verifiedIcon.setVisibility(View.GONE);
			break;
		}

		// The count label appears only above one: cmtcount "1" hides it, "2" shows it.
		if (Integer.parseInt(countview) > 1) {
			holder.countView.setVisibility(View.VISIBLE);
		} else {
			holder.countView.setVisibility(View.GONE);
		}

		holder.replyButton.setVisibility(showReply ? View.VISIBLE : View.GONE);
		// The uuid and username ride on the button under two resource ids used as tag keys;
		// ReplyClickListener reads both back at tap time, so a recycled button carries the current
		// row's values.
		holder.replyButton.setTag(R.id.item_reply_reply, comment.uuid);

		holder.replyButton.setTag(R.id.item_reply_imgs, username);
		holder.replyButton.setOnClickListener(new ReplyClickListener(this));
		// setOnClickListener above marks the button clickable on every bind, so disabling it has
		// to come after, and a recycled row that had acc "1" becomes clickable again when rebound
		// with another value.
		if (acc.equals("1")) {
			holder.replyButton.setBackgroundResource(R.drawable.icon_reply_white);
			holder.replyButton.setVisibility(View.VISIBLE);
			holder.replyButton.setClickable(false);
		}

		final ArrayList<ImgList> imglist = comment.imglist;
		// Cleared first because a recycled row still holds the thumbnails of its previous comment.
		holder.imagesLayout.removeAllViews();
		if (imglist != null && imglist.size() > 0) {
			holder.imagesLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < imglist.size(); i++) {
				ImageView imageView = new ImageView(activity);
				// Each thumbnail is a fixed 140 by 140 pixels with its index as tag, so a tap on
				// the third image opens the viewer at index 2.
				imageView.setLayoutParams(new ViewGroup.LayoutParams(140, 140));
				imageView.setPadding(5, 0, 0, 0);
				imageView.setTag(R.id.item_reply_imgs, i);
				imageView.setOnClickListener(new ImageClickListener5(this, imglist));
				ImageLoader.getInstance().loadSquareUrl(activity, imageView, imglist.get(i).thumbimgurl);
				holder.imagesLayout.addView(imageView);
			}
		} else {
			holder.imagesLayout.setVisibility(View.GONE);
		}

		// Empty names are set to "" so a recycled row does not keep the previous author.
		if (CommonUtils.isNotEmpty(username)) {
			holder.nameView.setText(username);
		} else {
			holder.nameView.setText("");
		}
		// The content view is its own tag because CommentLongClickListener2 reads the TextView
		// back from the tag.
		holder.contentView.setTag(holder.contentView);
		holder.contentView.setOnLongClickListener(new CommentLongClickListener2(this));
		if (CommonUtils.isNotEmpty(buildtime)) {
			String time = ChatTimeUtils.formatChatTime(buildtime);
			holder.timeView.setText(time);
		} else {
			holder.timeView.setText("");
		}

		String atSth = "";
		if (CommonUtils.isNotEmpty(atSth)) {
			String displayText = "回复:" + commentText;
			spannedBuilder = new SpannableStringBuilder(displayText);
			spannedBuilder = CommonUtils.applyColorSpan(spannedBuilder, 2, displayText.length() - commentText.length() - 1, "");
			if (displayText.contains("@")) {
				ArrayList<String> mentioners = findMentions(displayText);
				mentioners.add(atSth);
				for (int i = 0; i < mentioners.size(); i++) {
					String mention = mentioners.get(i);
					int start = displayText.indexOf(mentioners.get(i));
					spannedBuilder = CommonUtils.applyColorSpan(spannedBuilder, start, start + mentioners.get(i).length(), "");
					MentionSpan4 span = new MentionSpan4(this, mention);
					spannedBuilder.setSpan(span, start, start + mentioners.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				smiledText = SmileUtils.getSmiledText(activity, spannedBuilder);
			} else {
				CommentUserSpan span = new CommentUserSpan(this, comment);
				spannedBuilder.setSpan(span, 2, displayText.length() - commentText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				smiledText = SmileUtils.getSmiledText(activity, spannedBuilder);
			}
			if (CommonUtils.isNotEmpty(displayText)) {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(smiledText, TextView.BufferType.SPANNABLE);
				holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
			} else {
				holder.contentView.setVisibility(View.GONE);
			}
		} else {
			showText(commentText, holder.contentView);
		}

		ImageLoader.getInstance().loadCircleUrl(activity, holder.avatar, avatarUrl);
		holder.avatar.setOnClickListener(new CommentUserClickListener2(this, comment));

		return convertView;
	}

	/**
	 * Renders text with clickable mentions and emoticons into currentView, hiding the view when
	 * text is empty; text must not be null, since contains is called on it first.
	 */
	public void showText(String text, TextView currentView) {
		if (text.contains("@")) {
			spannedBuilder = new SpannableStringBuilder(text);
			ArrayList<String> mentioners = findMentions(text);
			int from = 0;
			for (int i = 0; i < mentioners.size(); i++) {
				String mention = mentioners.get(i);
				// Searching from the end of the previous match maps repeated mentions to
				// successive places: in "hi @amy and @amy ok" both matches are "@amy ", found at 3
				// and then, searching from 8, at 12.
				int start = text.indexOf(mentioners.get(i), from);
				from = start + mention.length();
				spannedBuilder = CommonUtils.applyColorSpan(spannedBuilder, start, start + mentioners.get(i).length(), "");
				CommentUsernameSpan span = new CommentUsernameSpan(this, mention);
				spannedBuilder.setSpan(span, start, start + mentioners.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			smiledText = SmileUtils.getSmiledText(activity, spannedBuilder);
		} else {
			smiledText = SmileUtils.getSmiledText(activity, text);
		}
		if (CommonUtils.isNotEmpty(text)) {
			currentView.setVisibility(View.VISIBLE);
			currentView.setText(smiledText, TextView.BufferType.SPANNABLE);
			// LinkMovementMethod is what delivers taps to the ClickableSpans; without it the
			// mentions are coloured but inert.
			currentView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			currentView.setVisibility(View.GONE);
		}
	}

	public ArrayList<String> findMentions(String text) {
		String pattern = "(@[^ ]* )";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(text);
		ArrayList<String> mentions = new ArrayList<String>();
		while (m.find()) {
			mentions.add(m.group());
		}
		return mentions;
	}

}
