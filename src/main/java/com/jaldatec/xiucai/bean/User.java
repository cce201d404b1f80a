package com.jaldatec.xiucai.bean;

/**
 * A chat contact: username is the chat name, nick its display name, header the index letter.
 */
public class User {

	private String username;
	private String nick;
	private String touuid;
	private String imgurl;
	private String header;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getTouuid() {
		return touuid;
	}

	public void setTouuid(String touuid) {
		this.touuid = touuid;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}
}
