/*
 * Binds TaskMessage entries to task_list_item rows, reusing each row through a TaskViewHolder in
 * its tag. Each bind fills the author's name, sex and verified icons, up to four comment
 * thumbnails, time, comment text and task title, then wires the avatar to a login-checked profile
 * view and the title to task details. setContent turns "@name " runs found by findMentions into
 * orange clickable spans before emoticons are applied.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.TaskMessageInfo.TaskMessage;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaskMessageAdapter extends BaseAdapter {

	/**
	 * Starts empty so the adapter can be attached before data arrives; setMessages swaps in the
	 * caller's list without notifying, so notifyDataSetChanged must follow it, and a null list
	 * would make getCount throw.
	 */
	private ArrayList<TaskMessage> messages = new ArrayList<TaskMessage>();
	private LayoutInflater inflater;
	/**
	 * Used by addThumbnail to size thumbnails.
	 */
	private int screenWidth = 0;
	/**
	 * Must be an Activity: TaskUserClickListener and TaskUsernameSpan cast it to one for
	 * transitions and the login check.
	 */
	Context context = null;

	public TaskMessageAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		screenWidth = CommonUtils.getScreenWidth(this.context);
	}

	public void setMessages(ArrayList<TaskMessage> messages) {
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Scratch results of the last setContent call, overwritten on each one.
	 */
	Spannable smiledText;
	SpannableStringBuilder spannedBuilder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaskViewHolder holder = null;
		if (convertView == null) {
			holder = new TaskViewHolder(this);
			convertView = inflater.inflate(R.layout.task_list_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.item_task_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_task_name);
			holder.extraView = (TextView) convertView.findViewById(R.id.item_reply_extra);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_task_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.item_task_content);
			holder.taskImage = (ImageView) convertView.findViewById(R.id.item_task_taskimage);
			holder.taskTitle = (TextView) convertView.findViewById(R.id.item_task_tasktitle);
			holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.item_task_images);
			holder.cardLayout = (RelativeLayout) convertView.findViewById(R.id.item_task_card);
			holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.item_task_comment);
			holder.extraIcon = (ImageView) convertView.findViewById(R.id.item_task_reply);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.item_reply_sexIcon);
			holder.verifiedIcon = (ImageView) convertView.findViewById(R.id.item_reply_verifiedIcon);
			// The holder rides on the tag so recycled rows skip the lookups.
			convertView.setTag(holder);
		} else {
			holder = (TaskViewHolder) convertView.getTag();
		}

		TaskMessage message = messages.get(position);
		String avatarUrl = message.imgurl;
		String buildtime = message.buildtime;

		holder.nameView.setText(message.username);
		// A string switch throws NullPointerException when sex is null.
		switch (message.sex) {
		case "0":
			holder.sexIcon.setBackgroundResource(R.drawable.icon_user_female_white);
			break;
		case "1":
			holder.sexIcon.setBackgroundResource(R.drawable.icon_user_male_white);
			break;
		case "2":
			holder.sexIcon.setBackgroundResource(R.drawable.icon_user_female_red);
			break;
		case "3":
			holder.sexIcon.setBackgroundResource(R.drawable.icon_user_male_red);
			break;
		}

		// verified must parse as an integer; only 1 shows the badge.
		switch (Integer.parseInt(message.verified)) {
		case 1:
			holder.verifiedIcon.setVisibility(View.VISIBLE);
			break;
		default:
			holder.verifiedIcon.setVisibility(View.GONE);
			break;
		}
		holder.extraView.setVisibility(View.GONE);
		final ArrayList<ImgList> imglist = message.imglist;
		if (imglist != null && imglist.size() > 0) {
			holder.imagesLayout.setVisibility(View.VISIBLE);
			// Cleared only when new thumbnails follow; otherwise the layout is just hidden.
			holder.imagesLayout.removeAllViews();
			// i<=3 caps the row at four thumbnails: with six images only indices 0 to 3 are added.
			for (int i = 0; i < imglist.size() && i<=3; i++) {
				addThumbnail(imglist, i, holder.imagesLayout);
			}
		} else {
			holder.imagesLayout.setVisibility(View.GONE);
		}

		if (CommonUtils.isNotEmpty(buildtime)) {
			String time = ChatTimeUtils.formatChatTime(buildtime);
			holder.timeView.setText(time);
		} else {
			holder.timeView.setText("");
		}

		// The same mention and emoticon treatment serves the comment text here and the task title
		// below.
		setContent(message.cmtcontent, holder.contentView);

		ImageLoader.getInstance().loadCircleUrl(context, holder.avatar, avatarUrl);
		setUserClick(holder.avatar, message.uuid);

		String taskid = message.taskid;
		holder.taskTitle.setOnClickListener(new TaskClickListener(this, taskid));
		setContent(message.content, holder.taskTitle);

		final ArrayList<ImgList> taskimglist = message.taskimglist;
		if (taskimglist != null && taskimglist.size() > 0) {
			// Only the first task image is shown, as a square thumbnail.
			ImageLoader.getInstance().loadSquareUrl(context, holder.taskImage, message.taskimglist.get(0).thumbimgurl);
			holder.taskImage.setVisibility(View.VISIBLE);
		} else {
			holder.taskImage.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Inflates one grid item per image and sizes its image square at 2/11 of the screen width with
	 * a 10 pixel right gap, e.g. a width of 1080 gives 2160 / 11 = 196 in integer division.
	 */
	protected void addThumbnail(ArrayList<ImgList> imglist, int photoIndex, LinearLayout panel) {
		String thumbUrl = imglist.get(photoIndex).thumbimgurl;
		// With a null root the attach flag has no effect, so the item comes back unattached and is
		// added to panel below.
		View replyView = inflater.inflate(R.layout.simple_grid_item_selected, null, true);
		final ImageView image = (ImageView) replyView.findViewById(R.id.item_grid_image);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth * 2 / 11, screenWidth * 2 / 11);
		params.rightMargin = 10;
		image.setLayoutParams(params);
		ImageLoader.getInstance().loadSquareUrl(context, image, thumbUrl);
		panel.addView(replyView);
	}

	/**
	 * Tapping v opens the profile for touserid after a login check.
	 */
	public void setUserClick(View v, String touserid) {
		v.setOnClickListener(new TaskUserClickListener(this, touserid));
	}

	/**
	 * Same steps as CommentListAdapter.showText except that empty content sets "" instead of
	 * hiding the view; content must not be null.
	 */
	public void setContent(String content, TextView contentView) {
		if (content.contains("@")) {
			spannedBuilder = new SpannableStringBuilder(content);
			ArrayList<String> mentioners = findMentions(content);
			int from = 0;
			for (int i = 0; i < mentioners.size(); i++) {
				String mention = mentioners.get(i);
				// Searching from the end of the last match sends repeated mentions to successive
				// places, e.g. "@amy x @amy " puts them at 0 and then 7.
				int start = content.indexOf(mentioners.get(i), from);
				from = start + mention.length();
				spannedBuilder = CommonUtils.applyColorSpan(spannedBuilder, start, start + mentioners.get(i).length(), "");
				TaskUsernameSpan span = new TaskUsernameSpan(this, mention);
				spannedBuilder.setSpan(span, start, start + mentioners.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			smiledText = SmileUtils.getSmiledText(context, spannedBuilder);
		} else {
			smiledText = SmileUtils.getSmiledText(context, content);
		}
		if (CommonUtils.isNotEmpty(content)) {
			contentView.setText(smiledText, TextView.BufferType.SPANNABLE);
			// LinkMovementMethod makes the ClickableSpans respond to taps.
			contentView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			contentView.setText("");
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
