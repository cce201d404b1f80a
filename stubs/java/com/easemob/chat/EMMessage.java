// Stand-in for Easemob chat 2.x: one chat message, read from / written to the server stand-in's JSON (see EMChatManager).
package com.easemob.chat;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.easemob.util.PathUtil;

public class EMMessage {
	public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE }

	public enum Direct { SEND, RECEIVE }

	public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

	public enum ChatType { Chat, GroupChat }

	public Direct direct;
	public Status status = Status.CREATE;
	String msgId;
	String from;
	String to;
	Type type;
	ChatType chatType = ChatType.Chat;
	long msgTime;
	MessageBody body;
	JSONObject attributes = new JSONObject();
	boolean unread;

	public static EMMessage createSendMessage(Type type) {
		EMMessage msg = new EMMessage();
		msg.type = type;
		msg.direct = Direct.SEND;
		msg.from = EMChatManager.getInstance().currentUser;
		msg.msgTime = System.currentTimeMillis();
		return msg;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public MessageBody getBody() {
		return body;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public Type getType() {
		return type;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public boolean getBooleanAttribute(String name, boolean def) {
		return attributes.optBoolean(name, def);
	}

	public String getStringAttribute(String name, String def) {
		return attributes.optString(name, def);
	}

	public void setAttribute(String name, String value) {
		try {
			attributes.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String getMsgId() {
		return msgId;
	}

	JSONObject toJson() throws JSONException {
		JSONObject b = new JSONObject();
		if (body instanceof TextMessageBody) {
			b.put("msg", ((TextMessageBody) body).message);
		} else if (body instanceof FileMessageBody) {
			FileMessageBody f = (FileMessageBody) body;
			b.put("filename", f.fileName).put("url", f.remoteUrl).put("secret", f.secret);
			if (body instanceof VoiceMessageBody) {
				b.put("length", ((VoiceMessageBody) body).length);
			}
		} else if (body instanceof LocationMessageBody) {
			LocationMessageBody l = (LocationMessageBody) body;
			b.put("addr", l.address).put("lat", l.latitude).put("lng", l.longitude);
		}
		return new JSONObject().put("from", from).put("to", to).put("chattype", chatType == ChatType.Chat ? "chat" : "groupchat")
				.put("type", type.name().toLowerCase()).put("msgtime", msgTime).put("body", b).put("ext", attributes);
	}

	/** Builds a message from the server's JSON; null for an unknown type. */
	static EMMessage fromJson(JSONObject o, String me) {
		EMMessage msg = new EMMessage();
		try {
			msg.type = Type.valueOf(o.getString("type").toUpperCase());
		} catch (Exception e) {
			return null;
		}
		msg.msgId = o.optString("msgid");
		msg.from = o.optString("from");
		msg.to = o.optString("to");
		msg.chatType = "groupchat".equals(o.optString("chattype")) ? ChatType.GroupChat : ChatType.Chat;
		msg.msgTime = o.optLong("msgtime", System.currentTimeMillis());
		msg.direct = me.equals(msg.from) ? Direct.SEND : Direct.RECEIVE;
		msg.status = Status.SUCCESS;
		JSONObject ext = o.optJSONObject("ext");
		if (ext != null) {
			msg.attributes = ext;
		}
		JSONObject b = o.optJSONObject("body");
		if (b == null) {
			b = new JSONObject();
		}
		if (msg.type == Type.TXT) {
			msg.body = new TextMessageBody(b.optString("msg"));
		} else if (msg.type == Type.LOCATION) {
			msg.body = new LocationMessageBody(b.optString("addr"), b.optDouble("lat", 0), b.optDouble("lng", 0));
		} else {
			String name = b.optString("filename");
			File dir = msg.type == Type.IMAGE ? PathUtil.getInstance().getImagePath()
					: msg.type == Type.VOICE ? PathUtil.getInstance().getVoicePath() : PathUtil.getInstance().getFilePath();
			String local = new File(dir, name).getAbsolutePath();
			msg.body = msg.type == Type.VOICE ? new VoiceMessageBody(name, local, b.optString("url"), b.optString("secret", null), b.optInt("length"))
					: new FileMessageBody(name, local, b.optString("url"), b.optString("secret", null));
		}
		return msg;
	}
}
