// Stand-in for Easemob chat 2.x: text message body.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
	String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
