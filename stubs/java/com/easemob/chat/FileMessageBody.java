// Stand-in for Easemob chat 2.x: body of a file-carrying message (image, voice, video, file): remote URL on the server stand-in and local path.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class FileMessageBody extends MessageBody implements Parcelable {
	String fileName;
	String localUrl;
	String remoteUrl;
	String secret;

	FileMessageBody(String fileName, String localUrl, String remoteUrl, String secret) {
		this.fileName = fileName;
		this.localUrl = localUrl;
		this.remoteUrl = remoteUrl;
		this.secret = secret;
	}

	public String getFileName() {
		return fileName;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public String getSecret() {
		return secret;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(fileName);
		out.writeString(localUrl);
		out.writeString(remoteUrl);
		out.writeString(secret);
	}

	public static final Parcelable.Creator<FileMessageBody> CREATOR = new Parcelable.Creator<FileMessageBody>() {
		public FileMessageBody createFromParcel(Parcel in) {
			return new FileMessageBody(in.readString(), in.readString(), in.readString(), in.readString());
		}

		public FileMessageBody[] newArray(int size) {
			return new FileMessageBody[size];
		}
	};
}
