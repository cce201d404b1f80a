package com.jaldatec.xiucai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.account.store.ContactDao;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.SmileUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 会话列表adapter
 *
 */
public class ConversationAdapter extends ArrayAdapter<EMConversation> {

	private LayoutInflater inflater;
	private ContactDao userInfoCache;
	private Context context;
	
	public ConversationAdapter(Context context, int resource, List<EMConversation> objects) {
		super(context, resource, objects);
		this.context = context;

		inflater = LayoutInflater.from(context);
		// Looks up display name and avatar by chat username.
		userInfoCache = new ContactDao(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获取item数据
		EMConversation conversation = getItem(position);
		// 获取用户username或者群组groupid
		String username = conversation.getUserName();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_conversation, parent, false);
		}
		// The holder is checked apart from convertView, so a recycled view without a tag still
		// gets one.
		ConversationViewHolder holder = (ConversationViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new ConversationViewHolder();
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_message);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.unreadText = (TextView) convertView.findViewById(R.id.unread_msg_number);
			holder.messageText = (TextView) convertView.findViewById(R.id.message);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.verifiedIcon = (ImageView) convertView.findViewById(R.id.iv_v);
			holder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_gender);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.msgStateView = convertView.findViewById(R.id.msg_state);
			convertView.setTag(holder);
		}
		// 奇偶行使用不同背景
		if (position % 2 == 1) {
			// Odd positions get a resource background and even ones a colour, so rows 1, 3, 5
			// alternate with 0, 2, 4.
			holder.container.setBackgroundResource(R.color.white);
		} else {
			holder.container.setBackgroundColor(context.getResources().getColor(R.color.f7f7f7));
		}
		HashMap<String, String> contactByHxname = userInfoCache.getContactByHxname(username);
		String userName = contactByHxname.get("username");
		String uri = contactByHxname.get("imgurl");

		// The two special ids get fixed titles, but a non-empty cached username set below
		// overrides them.
		if (username.equals("item_groups")) {
			holder.nameText.setText("群聊");
		} else if (username.equals("item_new_friends")) {
			holder.nameText.setText("申请与通知");
		}
		if (CommonUtils.isNotEmpty(userName)) {
			holder.nameText.setText(userName);
		}

		ImageLoader.getInstance().loadCircleUrl(context,holder.avatar,uri);

		// INVISIBLE rather than GONE, so the row keeps the badge's space.
		if (conversation.getUnreadMsgCount() > 0) {
			// 显示与此用户的消息未读数
			holder.unreadText.setText(String.valueOf(conversation.getUnreadMsgCount()));
			holder.unreadText.setVisibility(View.VISIBLE);
		} else {
			holder.unreadText.setVisibility(View.INVISIBLE);
		}

		// Message, time and failure mark are refreshed only when the conversation holds messages.
		if (conversation.getMsgCount() != 0) {
			// 把最后一条消息的内容作为item的message内容
			EMMessage lastMessage = conversation.getLastMessage();
			//与提醒账号的会话不替换最后一条消息内容
			String string = RrpApplication.getInstance().getOrderRemind();
			// The order reminder account is "xiucai" followed by getOrderRemind(); its preview
			// text is not replaced.
			if (!("xiucai"+string).equals(username)) {
				holder.messageText.setText(SmileUtils.getSmiledText(getContext(),
								getMessageSummary(lastMessage,getContext())), TextView.BufferType.SPANNABLE);
			}

			holder.timeText.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
			// The failure mark shows only for our own sent messages whose status is FAIL.
			if (lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL) {
				holder.msgStateView.setVisibility(View.VISIBLE);
			} else {
				holder.msgStateView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * 根据消息内容和消息类型获取消息内容提示
	 */
	private String getMessageSummary(EMMessage message, Context context) {
		// Unknown types print an error and return an empty summary; received locations put the
		// sender into the format string.
		String digest = "";
		switch (message.getType()) {
		case LOCATION: // 位置消息
			if (message.direct == EMMessage.Direct.RECEIVE) {
				digest = String.format(getString2(context, R.string.location_recv), message.getFrom());
				return digest;
			} else {
				digest = getString2(context, R.string.location_prefix);
			}
			break;
		case IMAGE: // 图片消息
			digest = getString2(context, R.string.picture);
			break;
		case VOICE:// 语音消息
			digest = getString2(context, R.string.voice);
			break;
		case VIDEO: // 视频消息
			digest = getString2(context, R.string.video);
			break;
		case TXT: // 文本消息
			if (!message.getBooleanAttribute("is_voice_call", false)) {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
				//判断是否是打赏消息，打赏消息的聊天记录显示过滤
				if (txtBody.getMessage().contains("[<$^*大爷赏你的*^$>]")) {
					// Keeps the text after the first "]", e.g. "[<$^*大爷赏你的*^$>]5" gives "5"; a
					// later "]" cuts it short.
					digest = txtBody.getMessage().split("]")[1];
				}
			} else {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				// Voice call records show the prefix string followed by the body text.
				digest = getString2(context, R.string.voice_call) + txtBody.getMessage();
			}
			break;
		case FILE: // 普通文件消息
			digest = getString2(context, R.string.file);
			break;
		default:
			System.err.println("error, unknow type");
			return "";
		}

		return digest;
	}

	String getString2(Context context, int resId){
		return context.getResources().getString(resId);
	}
}
