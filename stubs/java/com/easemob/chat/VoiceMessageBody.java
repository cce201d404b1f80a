// Stand-in for Easemob chat 2.x: body of a voice message, a file with its length in seconds.
package com.easemob.chat;

public class VoiceMessageBody extends FileMessageBody {
	int length;

	VoiceMessageBody(String fileName, String localUrl, String remoteUrl, String secret, int length) {
		super(fileName, localUrl, remoteUrl, secret);
		this.length = length;
	}

	public int getLength() {
		return length;
	}
}
