/*
 * Lists one chat conversation in a ListView. The constructor looks the partner up in ContactDao
 * for uuid, name and avatar, then copies the conversation's messages into a list that only
 * notifyDataSetChanged refreshes. getView picks the sent or received layout by message direction
 * and fills the time line, avatar and status. It then fills the body by message type, wiring taps
 * to the map, image pager, voice player or file viewer and long presses to ContextMenu.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.DateUtils;
import com.easemob.util.LatLng;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.account.store.ContactDao;
import com.jaldatec.xiucai.activity.ContextMenu;
import com.jaldatec.xiucai.activity.ShowImageViewPager;
import com.jaldatec.xiucai.activity.ShowNormalFileActivity;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.VoicePlayer;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天页的消息列表：一个会话的消息按时间先后排列，自己发的用 row_sent_message，对方的用 row_received_message。
 */
public class ChatMessageAdapter extends BaseAdapter {

	Activity activity;
	Context context;
	/** The chat partner's uuid, the same for every row. */
	String toUuid;
	private String toName;
	private String toImgUrl;
	private EMConversation conversation;
	/** The conversation's messages when the list was last refreshed: new ones arrive on the chat SDK's thread. */
	private List<EMMessage> messages;

	/** username is the Easemob chat id, "xiucai" + uuid. */
	public ChatMessageAdapter(Activity activity, String username) {
		this.activity = activity;
		this.context = activity;
		conversation = EMChatManager.getInstance().getConversation(username);
		HashMap<String, String> contact = new ContactDao(activity).getContactByHxname(username);
		toUuid = contact.get("touuid");
		if (CommonUtils.isEmpty(toUuid)) {
			// When the contact has no touuid, the chat name minus its "xiucai" prefix is used:
			// "xiucai123" gives "123". A name without the prefix is used whole.
			toUuid = username.startsWith("xiucai") ? username.substring(6) : username;
		}
		toName = contact.get("username");
		toImgUrl = contact.get("imgurl");
		messages = new ArrayList<EMMessage>(conversation.getAllMessages());
	}

	@Override
	public void notifyDataSetChanged() {
		// The copy is retaken here so the rows include messages added since the last refresh.
		// Until this is called, the list keeps showing the old snapshot.
		messages = new ArrayList<EMMessage>(conversation.getAllMessages());
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public EMMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Sent rows are type 0 and received rows type 1, matching the two types below. The
		// ListView therefore only hands back a convertView inflated from the layout this row
		// needs, and the inflate in getView relies on that.
		return getItem(position).direct == EMMessage.Direct.SEND ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EMMessage message = getItem(position);
		boolean sent = message.direct == EMMessage.Direct.SEND;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					sent ? R.layout.row_sent_message : R.layout.row_received_message, parent, false);
		}
		// The time line shows above the first message and above one sent over 5 minutes after the
		// message before it.
		TextView timeView = (TextView) convertView.findViewById(R.id.timestamp);
		// 5 * 60 * 1000 is 300000 ms: a message 360000 ms after the previous one gets a time line,
		// while one 240000 ms after does not.
		if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > 5 * 60 * 1000) {
			timeView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
			timeView.setVisibility(View.VISIBLE);
		} else {
			timeView.setVisibility(View.GONE);
		}
		ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
		if (sent) {
			ImageLoader.getInstance().loadCircleUrl(context, avatar, RrpApplication.getInstance().getImgUrl());
			// The failure marker is shown only for sent messages whose status is FAIL.
			convertView.findViewById(R.id.msg_status).setVisibility(
					message.status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
		} else {
			ImageLoader.getInstance().loadCircleUrl(context, avatar, toImgUrl);
			avatar.setOnClickListener(new UserInfoClickListener3(this, toName));
		}
		final TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
		ImageView picture = (ImageView) convertView.findViewById(R.id.iv_chatpicture);
		// Recycled rows keep the listeners, visibility and drawables of the message they showed
		// before, so each is reset here before the type-specific branch sets its own.
		content.setOnClickListener(null);
		content.setVisibility(View.VISIBLE);
		content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		picture.setVisibility(View.GONE);
		// 长按打开消息操作菜单（按消息类型），视频消息用MessageLongClickListener
		View.OnLongClickListener menu = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				activity.startActivityForResult(new Intent(activity, ContextMenu.class).putExtra("position", position)
						.putExtra("type", message.getType().ordinal()), 3);
				return true;
			}
		};
		// File rows get no long-press menu; video rows replace it below with
		// MessageLongClickListener.
		content.setOnLongClickListener(message.getType() == EMMessage.Type.FILE ? null : menu);
		switch (message.getType()) {
		case TXT:
			content.setText(SmileUtils.getSmiledText(context, ((TextMessageBody) message.getBody()).getMessage()),
					TextView.BufferType.SPANNABLE);
			break;
		case LOCATION:
			LocationMessageBody location = (LocationMessageBody) message.getBody();
			content.setText(location.getAddress());
			content.setOnClickListener(new MapOpenListener(this,
					new LatLng(location.getLatitude(), location.getLongitude()), location.getAddress()));
			break;
		case VIDEO:
			content.setText(R.string.video);
			content.setOnLongClickListener(new MessageLongClickListener(this, position));
			break;
		case IMAGE:
			// 图片：点开用大图浏览
			final String url = ((FileMessageBody) message.getBody()).getRemoteUrl();
			// Images hide the text bubble and use the picture view, whose own long press opens the
			// same menu.
			content.setVisibility(View.GONE);
			picture.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().loadSquareUrl(context, picture, url);
			picture.setOnLongClickListener(menu);
			picture.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImgList image = new ImgList();
					image.srcimgurl = url;
					ArrayList<ImgList> images = new ArrayList<ImgList>();
					images.add(image);
					// The pager gets a one-item list holding the remote url and opens at position
					// 0.
					activity.startActivity(new Intent(activity, ShowImageViewPager.class).putExtra("imagelist", images).putExtra("position", 0));
				}
			});
			break;
		case VOICE:
			// 语音：显示秒数，点击播放（同动态详情的语音）
			final VoiceMessageBody voice = (VoiceMessageBody) message.getBody();
			// The length is shown with a trailing double quote: a length of 7 shows as 7".
			content.setText(voice.getLength() + "\"");
			content.setCompoundDrawablesWithIntrinsicBounds(R.drawable.voice_duration, 0, 0, 0);
			content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VoicePlayer.getInstance(activity).play(voice.getRemoteUrl(), voice.getLength(), content, new Handler(), activity);
				}
			});
			break;
		default:
			// Every type not handled above, FILE included, is treated as a file message: its body
			// is cast to FileMessageBody and shown as the file label plus the file name.
			content.setText(context.getString(R.string.file) + ((FileMessageBody) message.getBody()).getFileName());
			content.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, ShowNormalFileActivity.class).putExtra("msgbody", (FileMessageBody) message.getBody()));
				}
			});
			break;
		}
		return convertView;
	}
}
