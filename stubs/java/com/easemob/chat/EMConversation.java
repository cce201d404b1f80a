// Stand-in for Easemob chat 2.x: the in-memory messages exchanged with one user, oldest first, with the unread count.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	private final String username;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int unreadMsgCount;

	EMConversation(String username) {
		this.username = username;
	}

	synchronized void addMessage(EMMessage msg) {
		messages.add(msg);
		if (msg.unread) {
			unreadMsgCount++;
		}
	}

	public String getUserName() {
		return username;
	}

	public synchronized int getMsgCount() {
		return messages.size();
	}

	/** Returns the message at position and marks it read. */
	public synchronized EMMessage getMessage(int position) {
		EMMessage msg = messages.get(position);
		if (msg.unread) {
			msg.unread = false;
			unreadMsgCount--;
		}
		return msg;
	}

	/** Deletes the message on this device (it stays deleted for this user, see EMChatManager.syncMessages). */
	public void removeMessage(String msgId) {
		synchronized (this) {
			for (int i = 0; i < messages.size(); i++) {
				if (msgId != null && msgId.equals(messages.get(i).msgId) && messages.remove(i).unread) {
					unreadMsgCount--;
				}
			}
		}
		EMChatManager.getInstance().forget(msgId);
	}

	/** The messages as they stand now, oldest first (a copy: new ones arrive on the SDK's thread). */
	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public synchronized void resetUnsetMsgCount() {
		for (EMMessage msg : messages) {
			msg.unread = false;
		}
		unreadMsgCount = 0;
	}
}
