// Stand-in for Easemob chat 2.x: listener of the chat events (EMChatManager.registerEventListener), called on the SDK's own thread.
package com.easemob;

public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
