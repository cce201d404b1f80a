// Stand-in for Easemob chat 2.x: chat settings and the new-message notification listeners.
package com.easemob.chat;

public class EMChatOptions {
	boolean acceptInvitationAlways = true;
	boolean notifyBySoundAndVibrate = true;
	boolean noticeBySound = true;
	boolean noticedByVibrate = true;
	boolean useSpeaker = true;
	OnNotificationClickListener notificationClickListener;
	OnMessageNotifyListener notifyListener;

	public void setAcceptInvitationAlways(boolean value) {
		acceptInvitationAlways = value;
	}

	public void setNotifyBySoundAndVibrate(boolean value) {
		notifyBySoundAndVibrate = value;
	}

	public void setNoticeBySound(boolean value) {
		noticeBySound = value;
	}

	public void setNoticedByVibrate(boolean value) {
		noticedByVibrate = value;
	}

	public void setUseSpeaker(boolean value) {
		useSpeaker = value;
	}

	public boolean getUseSpeaker() {
		return useSpeaker;
	}

	public void setOnNotificationClickListener(OnNotificationClickListener listener) {
		notificationClickListener = listener;
	}

	public void setNotifyText(OnMessageNotifyListener listener) {
		notifyListener = listener;
	}
}
