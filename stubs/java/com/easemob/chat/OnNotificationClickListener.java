// Stand-in for Easemob chat 2.x: gives the Intent to start when a new-message notification is tapped.
package com.easemob.chat;

import android.content.Intent;

public interface OnNotificationClickListener {
	Intent onNotificationClick(EMMessage message);
}
