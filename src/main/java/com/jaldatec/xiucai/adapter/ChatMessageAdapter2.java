/*
 * List adapter over one chat conversation taken from EMChatManager by id, showing each message as
 * an order card. Every message body is read as text holding JSON, which is parsed into an
 * OrderSecretaryBean whose fields fill a ChatViewHolder. Rows run newest first. In the card
 * content, "@name " mentions become blue clickable MentionSpan3 spans, and smileys are applied
 * through SmileUtils. Tapping a card opens the order screen through SecretaryOrderClickListener
 * with that card's bean.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.OrderSecretaryBean;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMessageAdapter2 extends BaseAdapter {

	private int screenWidth = 0;
	Activity activity;
	private EMConversation conversation;
	private LayoutInflater inflater;
	/**
	 * Scratch state for setTextWithMentions, overwritten on every call, so nothing is carried from
	 * one row to the next.
	 */
	private SpannableStringBuilder spannableBuilder;
	private Spannable spannedText;

	/**
	 * Uses the raw index, while getView reads the message at count - 1 - position.
	 */
	public Object getItem(int position) {
		return getMessage2(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * conversationId is the conversation id passed to EMChatManager; the screen width is read once
	 * here.
	 */
	public ChatMessageAdapter2(Activity activity, String conversationId) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.conversation = EMChatManager.getInstance().getConversation(
				conversationId);
		this.screenWidth = CommonUtils.getScreenWidth(this.activity);
	}

	/**
	 * The count is read from the conversation on every call, not cached.
	 */
	public int getCount() {
		return this.conversation.getMsgCount();
	}

	public EMMessage getMessage2(int index) {
		return this.conversation.getMessage(index);
	}

	/**
	 * Views are looked up only when a row is first inflated; a recycled row gets its holder back
	 * from the tag.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder holder;
		if (convertView == null) {
			holder = new ChatViewHolder(this);
			convertView = this.inflater.inflate(R.layout.ms_card_item3, null);
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.text_card_name));
			holder.tipView = ((TextView) convertView
					.findViewById(R.id.text_tip));
			holder.avatarImage = ((ImageView) convertView
					.findViewById(R.id.avatar_card_image));
			holder.timeView = ((TextView) convertView
					.findViewById(R.id.text_card2_date));
			holder.descView = ((TextView) convertView
					.findViewById(R.id.text_card_order_content));
			holder.layout = ((RelativeLayout) convertView
					.findViewById(R.id.text_card3_showContent));
			holder.contentView = ((TextView) convertView
					.findViewById(R.id.text_card_msg));
			holder.feedImage = ((ImageView) convertView
					.findViewById(R.id.pre_image_card_msg));
			holder.sexIcon = ((ImageView) convertView
					.findViewById(R.id.sex_icon));
			holder.verifiedIcon = ((ImageView) convertView
					.findViewById(R.id.iv_vip));
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}
		// newest message is shown first
		String tmp = ((TextMessageBody) getMessage2(
				conversation.getMsgCount() - 1 - position).getBody())
				.getMessage();
		// With 5 messages, position 0 reads index 4 and position 4 reads index 0. The body is cast
		// to TextMessageBody, so every message must be text. An empty text sets nothing, and the
		// recycled row keeps its old contents.
		if (CommonUtils.isNotEmpty(tmp)) {
			// Every view below is filled from this parsed bean.
			OrderSecretaryBean bean = CommonUtils.parseJson(tmp,
					OrderSecretaryBean.class);
			String username = bean.username;
			String imgUrl = bean.imgurl;
			String buildtime = bean.buildtime;
			String desc = bean.desc;
			String skillname = bean.skillname;
			String feedid = bean.feedid;
			String price = bean.price;
			String content = bean.content;
			String feedimage = bean.feedimgurl;
			if (CommonUtils.isNotEmpty(username)) {
				holder.nameView.setText(username);
			} else {
				holder.nameView.setText("");
			}
			// Codes "0" to "3" each pick a drawable, and any other code keeps the recycled row's
			// icon. The sex value must not be null, because a switch on a null String throws.
			switch (bean.sex) {
			case "0":
				holder.sexIcon.setBackgroundResource(R.drawable.sex3);
				break;
			case "1":
				holder.sexIcon.setBackgroundResource(R.drawable.addme);
				break;
			case "2":
				holder.sexIcon.setBackgroundResource(R.drawable.sex5);
				break;
			case "3":
				holder.sexIcon.setBackgroundResource(R.drawable.addme1);
				break;
			}
			// verified must be a numeric string, or parseInt throws. Only 1 shows the badge.
			switch (Integer.parseInt(bean.verified)) {
			case 1:
				holder.verifiedIcon.setVisibility(View.VISIBLE);
				break;
			default:
				holder.verifiedIcon.setVisibility(View.GONE);
				break;
			}
			// The tip view is hidden on every card this adapter shows.
			holder.tipView.setVisibility(View.GONE);
			if (CommonUtils.isNotEmpty(buildtime)) {
				// Only the text before the first space is shown, so a date-and-time value shows
				// just its first part.
				String[] timeArray = buildtime.trim().split(" ");
				if (timeArray != null && timeArray.length > 0) {
					holder.timeView.setText(timeArray[0]);
				} else {
					holder.timeView.setText("");
				}
			} else {
				holder.timeView.setText("");
			}
			if (CommonUtils.isNotEmpty(desc)) {
				holder.descView.setText(desc);
			} else {
				holder.descView.setText("");
			}
			// The avatar is loaded as a circle even when imgUrl is empty.
			ImageLoader.getInstance().loadCircleUrl(activity,
					holder.avatarImage, imgUrl);
			if (CommonUtils.isNotEmpty(content)) {
				setTextWithMentions(content, holder.contentView);
			} else {
				holder.contentView.setText("");
			}
			// The feed image is made visible again here because a recycled row may have hidden it.
			if (CommonUtils.isNotEmpty(feedimage)) {
				holder.feedImage.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().loadSquareUrl(activity,
						holder.feedImage, feedimage);
			} else {
				holder.feedImage.setVisibility(View.GONE);
			}
			// A fresh listener is set on each bind, so a recycled row opens its current bean and
			// not the one it showed before.
			convertView.setOnClickListener(new SecretaryOrderClickListener(this,
					bean));
		}
		return convertView;
	}

	public void setTextWithMentions(String text,
			TextView textView) {
		if (text.contains("@")) {
			this.spannableBuilder = new SpannableStringBuilder(text);
			ArrayList<String> list = findMentions(text);
			String userString = null;
			int from = 0;
			for (int i = 0; i < list.size(); i++) {
				userString = list.get(i);
				// Each mention is looked for after the one before, so a repeated one is spanned at
				// each of its places.
				int j = text.indexOf(list.get(i), from);
				from = j + list.get(i).length();
				// applyColorSpan returns the builder that is used from here on, so the clickable
				// span goes onto that returned builder.
				this.spannableBuilder = CommonUtils.applyColorSpan(
						this.spannableBuilder,
						j,
						j + list.get(i).length(),
						"");
				MentionSpan3 span = new MentionSpan3(this, userString);
				// SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its
				// edges.
				this.spannableBuilder.setSpan(span, j, j
						+ list.get(i).length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			this.spannedText = SmileUtils
					.getSmiledText(activity, spannableBuilder);
		} else {
			this.spannedText = SmileUtils.getSmiledText(activity,
					text);
		}
		// The caller passes only non-empty text; on empty text the view is left as it was.
		if (CommonUtils.isNotEmpty(text)) {
			textView.setText(this.spannedText,
					TextView.BufferType.SPANNABLE);
			// Without LinkMovementMethod, taps on the ClickableSpans would not reach them.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
		}

	}

	public ArrayList<String> findMentions(String text) {
		Matcher matcher = Pattern.compile("(@[^ ]* )").matcher(
				text);
		ArrayList<String> mentions = new ArrayList<String>();
		// Matches are collected in text order, and repeats are kept, which lets the caller span
		// each occurrence.
		while (true) {
			if (!matcher.find())
				return mentions;
			mentions.add(matcher.group());
		}
	}
}
