/*
 * Binds feed comments to list_comment_item rows. Each row shows an avatar, name, gender and
 * verified icons, the time, and text with a clickable reply name, clickable @mentions and
 * emoticons, plus thumbnails and an optional voice clip. Taps are handled by small listener
 * classes that read this adapter's package-private fields. Voice state is split between instance
 * fields and static ones (player, playState, currentVoiceLabel, currentVoiceLength), so the static
 * ones are shared by every adapter instance. VoiceClickListener2 fills the current label and
 * length before calling playVoice, PlayerHandler later stores the MediaPlayer in player, and
 * stopPlayback returns everything to state 0.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.utils.ChatTimeUtils;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.VoiceCountdown;
import com.jaldatec.xiucai.utils.VoicePlayer;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public class CommentAdapter extends BaseAdapter {
	/**
	 * setComments replaces this reference, and the given list is used as it is; getCount reads its
	 * size, so a null list throws.
	 */
	ArrayList<FeedDetailBean.Data.CommentList> comments = new ArrayList<FeedDetailBean.Data.CommentList>();
	Activity activity;
	/**
	 * Scratch buffers rebuilt on each getView call; they only ever hold the text of the row bound
	 * last.
	 */
	SpannableStringBuilder spanBuilder;
	Spannable spannedText;
	private LayoutInflater inflater;
	private int avatarSize;
	/**
	 * Voice layout tapped most recently; VoiceClickListener2 compares each tap against it to
	 * decide resumable.
	 */
	View lastVoiceView;
	/**
	 * True when the same voice view was tapped again, which makes playVoice pause or resume
	 * instead of restarting.
	 */
	boolean resumable = false;
	/**
	 * Receives the MediaPlayer built by VoicePlayer and stores it in the static player.
	 */
	private Handler handler = new PlayerHandler(this);
	/**
	 * URL last handed to VoicePlayer.play; a tap on a clip with another URL releases VoicePlayer
	 * and resets playState.
	 */
	String playingUrl = "";
	static TextView currentVoiceLabel;
	static int currentVoiceLength;
	private int playingPosition;
	private TextView lastVoiceLabel;
	/**
	 * Null until PlayerHandler receives a MediaPlayer, and null again after stopPlayback.
	 */
	public static android.media.MediaPlayer player = null;
	/**
	 * playVoice calls VoicePlayer.play only while this is 0; it becomes -1 as soon as play is
	 * requested, before player exists.
	 */
	static int playState = 0; // 播放状态 0：初始状态 -1：播放状态

	/**
	 * Starts with the empty list from the field initializer until setComments is called.
	 */
	public CommentAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		avatarSize = CommonUtils.getScreenWidth(this.activity);
	}

	public CommentAdapter(ArrayList<FeedDetailBean.Data.CommentList> comments,
			Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		avatarSize = CommonUtils.getScreenWidth(this.activity);
		setComments(comments);
	}

	public void setComments(ArrayList<FeedDetailBean.Data.CommentList> comments) {
		this.comments = comments;
	}

	public int getCount() {
		return comments.size();
	}

	public Object getItem(int position) {
		return comments.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView with its CommentViewHolder tag when given one; otherwise it inflates a
	 * row and caches its child views in a new holder.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		CommentViewHolder holder;
		if (convertView == null) {
			holder = new CommentViewHolder(this);
			convertView = inflater.inflate(R.layout.list_comment_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar_img);
			holder.nameText = (TextView) convertView.findViewById(R.id.nick_name_text);

			holder.levelText = (TextView) convertView.findViewById(R.id.grade_level);
			holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.text_body_tv);
			holder.verifiedIcon = (ImageView) convertView
					.findViewById(R.id.og_icon_verified);
			holder.genderIcon = (ImageView) convertView
					.findViewById(R.id.gender_image);
			holder.imageContainer = (LinearLayout) convertView
					.findViewById(R.id.images_layout);
			holder.voiceLayout = (RelativeLayout) convertView
					.findViewById(R.id.voice_message_layout);
			holder.voiceIcon = (ImageView) convertView
					.findViewById(R.id.voice_default_img);
			holder.voiceLengthText = (TextView) convertView
					.findViewById(R.id.voice_length_text);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		final FeedDetailBean.Data.CommentList comment = comments.get(position);

		String avatarurl = comment.imgurl;

		String content = "";
		String replyName = "";
		String nickname = comment.username;
		String sendTime = comment.buildtime;
		content = comment.content;
		replyName = comment.tousername;
		// Reply form with replyName "Tom" and text "hi": content is 2 prefix chars + "Tom" + ":" +
		// "hi" = 8 chars. The color runs from 2 to 8-2-1=5 and the click span from 2 to 3+2=5,
		// both covering exactly "Tom".
		if (CommonUtils.isNotEmpty(replyName)) {
			content = "回复" + replyName + ":" + content;
			spanBuilder = new SpannableStringBuilder(content);
			spanBuilder = CommonUtils.applyColorSpan(spanBuilder, 2,
					content.length() - comment.content.length() - 1, "");
			ReplyUserSpan replyClick = new ReplyUserSpan(this, comment);
			spanBuilder.setSpan(replyClick, 2, replyName.length() + 2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			spanBuilder = new SpannableStringBuilder(content);
		}

		// Offsets are searched in content, which already holds any reply prefix, so they line up
		// with spanBuilder. searchFrom moves past each match so that repeated names map to
		// successive occurrences. In "@a x @a " the first match is at 0, searchFrom becomes 3, and
		// the second match is at 5.
		if (content.contains("@")) {
			ArrayList<String> mentions = extractMentions(content);
			int searchFrom = 0;
			for (int i = 0; i < mentions.size(); i++) {
				String mentionName = mentions.get(i);
				int start = content.indexOf(mentions.get(i), searchFrom);
				searchFrom = start + mentions.get(i).length();
				spanBuilder = CommonUtils.applyColorSpan(spanBuilder, start,
						start + mentions.get(i).length(), "");
				MentionSpan mentionClick = new MentionSpan(this, mentionName);
				spanBuilder.setSpan(mentionClick, start, start
						+ mentions.get(i).length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		// LinkMovementMethod is what lets the ClickableSpans in the text receive taps.
		if (CommonUtils.isNotEmpty(content)) {
			spannedText = SmileUtils.getSmiledText(activity, spanBuilder);
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(spannedText, TextView.BufferType.SPANNABLE);
			holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			holder.contentText.setVisibility(View.GONE);
		}

		// The TextView is tagged with itself because CommentLongClickListener reads the view from
		// getTag to anchor its copy popup.
		holder.contentText.setTag(holder.contentText);
		holder.contentText
				.setOnLongClickListener(new CommentLongClickListener(this));

		if (CommonUtils.isNotEmpty(nickname))
			holder.nameText.setText(nickname);
		// parseInt throws on a null or non-numeric sex; values other than 0 to 3 set no icon, so a
		// recycled row keeps its previous one.
		switch (Integer.parseInt(comment.sex)) {
		case 0:
			holder.genderIcon.setBackgroundResource(R.drawable.men_icon);
			break;
		case 1:
			holder.genderIcon.setBackgroundResource(R.drawable.special_men_icon);
			break;
		case 2:
			holder.genderIcon.setBackgroundResource(R.drawable.women_icon);
			break;
		case 3:
			holder.genderIcon.setBackgroundResource(R.drawable.special_women_icon);
			break;
		}
		// Only "1" shows the verified icon; any other number hides it.
		switch (Integer.parseInt(comment.verified)) {
		case 1:
			holder.verifiedIcon.setVisibility(View.VISIBLE);
			break;
		default:
			holder.verifiedIcon.setVisibility(View.GONE);
			break;
		}
		String level = comment.gradelevel;
		if (CommonUtils.isNotEmpty(sendTime)) {
			String dateStr = ChatTimeUtils.formatChatTime(sendTime);
			holder.timeText.setText(dateStr);
		}
		ArrayList<ImgList> imglist = comment.imglist;
		// Old thumbnails are cleared first because rows are recycled; imglist must not be null,
		// since size() is called on it.
		holder.imageContainer.removeAllViews();
		if (imglist.size() > 0) {
			holder.imageContainer.setVisibility(View.VISIBLE);
			for (int i = 0; i < imglist.size(); i++) {
				ImageView iv = new ImageView(activity);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(140, 140);
				iv.setLayoutParams(lp);
				iv.setPadding(5, 0, 0, 0);
				iv.setOnClickListener(new ImageClickListener(this, imglist));
				// The tag holds the image's index, which ImageClickListener reads as the start
				// position in the viewer.
				iv.setTag(i);
				ImageLoader.getInstance().loadSquareUrl(activity, iv,
						imglist.get(i).thumbimgurl);
				holder.imageContainer.addView(iv);
			}
		} else {
			holder.imageContainer.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().loadCircleUrl(activity,
				holder.avatar, avatarurl);
		holder.avatar.setOnClickListener(new AvatarClickListener(this, comment));

		String voiceUrl = comment.voiceurl;
		String voicePin = comment.id;
		if (CommonUtils.isNotEmpty(voiceUrl)) {
			holder.voiceLayout.setVisibility(View.VISIBLE);
			holder.voiceLengthText.setText(comment.voicelen + "\"");
			// The row position is stored so VoiceClickListener2 can look up this comment's
			// voicelen in comments.
			holder.voiceLayout.setTag(position);
			holder.voiceLayout
					.setOnClickListener(new VoiceClickListener2(this, voiceUrl));
		} else {
			holder.voiceLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	public ArrayList<String> extractMentions(String content) {

		Pattern pattern = Pattern.compile("(@[^ ]* )");
		Matcher matcher = pattern.matcher(content);
		ArrayList<String> mentionlist = new ArrayList<String>();
		while (matcher.find()) {
			mentionlist.add(matcher.group());
		}
		return mentionlist;
	}

	/**
	 * Releases VoicePlayer and the static player and sets playState back to 0. The countdown is
	 * reset only when both the length and the label are known, and the loading indicator on the
	 * current label is hidden.
	 */
	public void stopPlayback() {
		VoicePlayer.getInstance(activity).release();
		if (player != null) {
			player.release();
			player = null;
		}
		playState = 0;
		if (currentVoiceLength != 0 && currentVoiceLabel != null) {
			VoiceCountdown.getInstance(currentVoiceLength, currentVoiceLabel)
					.reset();
		}
		VoicePlayer.getInstance(activity).hideLoading(currentVoiceLabel);
	}

	/**
	 * With playState 0 and a network, playback is requested and the MediaPlayer arrives later
	 * through handler. With no network, a toast is shown and the state stays 0. With any other
	 * state, nothing happens until player is set.
	 */
	final void playVoice(String url, int voiceLength) {
		if (playState == 0) {
			if (!CommonUtils.isNetworkUnavailable(activity)) {
				VoicePlayer.getInstance(activity).play(url, voiceLength,
						currentVoiceLabel, handler, activity);
				playingUrl = url;
				playState = -1;
			} else {
				Toast.makeText(activity, "网络连接异常", Toast.LENGTH_SHORT).show();
			}
		} else {
			if (player != null) {
				if (resumable) {
					boolean playing;
					try {
						playing = player.isPlaying();
					} catch (IllegalStateException e) {
						stopPlayback();
						playVoice(url, voiceLength);
						return;
					}
					if (!playing) {
						player.start();
						VoiceCountdown.getInstance(voiceLength,
								currentVoiceLabel).start();
					} else {
						player.pause();
						VoiceCountdown.getInstance(voiceLength,
								currentVoiceLabel).reset();
					}

					// Remembers the toggled clip's label and length so the restart branch can
					// reset that countdown later.
					lastVoiceLabel = currentVoiceLabel;
					playingPosition = voiceLength;
				} else {
					// Reached when another view with the same URL is tapped: playback restarts
					// from zero, and the countdown moves from the previous label to the current
					// one.
					player.seekTo(0);
					player.start();
					VoiceCountdown.getInstance(playingPosition, lastVoiceLabel)
							.reset();
					VoiceCountdown.getInstance(voiceLength, currentVoiceLabel)
							.start();
				}

			}
		}
	}
}
