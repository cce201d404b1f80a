// Stand-in for Easemob chat 2.x: app key and the file store URL (the server stand-in).
package com.easemob.chat;

public class EMChatConfig {
	private static final EMChatConfig instance = new EMChatConfig();
	public String APPKEY;

	public static EMChatConfig getInstance() {
		return instance;
	}

	public String getStorageUrl() {
		return EMChatManager.server() + "/chat/files";
	}
}
