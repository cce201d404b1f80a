/*
 * Stores the app's settings in the private SharedPreferences file "saveInfo", as boolean flags,
 * strings, and int arrays saved as JSON text. Callers get the one shared instance through
 * getInstance, which also refreshes the static editor that every setter writes through. Each
 * setter commits before returning. Getters read prefs directly and return a fixed default for a
 * key that was never written.
 */
package com.jaldatec.xiucai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

public class AppSettings {
	private String notificationKey = "shared_key_setting_notification";
	private String soundKey = "shared_key_setting_sound";
	private String vibrateKey = "shared_key_setting_vibrate";
	private String speakerKey = "shared_key_setting_speaker";
	/**
	 * Static so that prefs and editor belong to the class, not the instance; setters rely on
	 * getInstance having run at least once, since editor is null until then.
	 */
	private static SharedPreferences prefs=null;
	private static SharedPreferences.Editor editor=null;
	private static AppSettings instance=null;
	private AppSettings(Context context){
		// Runs once, so only the first Context passed to getInstance opens the file.
		prefs=context.getSharedPreferences("saveInfo", context.MODE_PRIVATE);
	}
	public static AppSettings getInstance(Context context){
		if(instance==null){
			instance=new AppSettings(context);
		}
		// Runs on every call, not only when the instance is first made, so each caller gets a
		// fresh editor over the same prefs.
		editor = prefs.edit();
		return instance;
	}
	// 是否开启推送
	public boolean isNotification() {
		// True when nothing has been stored, like the sound, vibrate and speaker flags.
		return prefs.getBoolean(notificationKey, true);
	}
	// 是否开启声音
	public void setSound(boolean b){
		editor.putBoolean(soundKey, b);
		// commit writes synchronously, so the value is on disk once this returns.
		editor.commit();
	}
	public boolean isSound() {
		return prefs.getBoolean(soundKey, true);
	}
	public void setVibrate(boolean b){
		editor.putBoolean(vibrateKey, b);
		editor.commit();
	}
	// 是否开启震动
	public boolean isVibrate() {
		return prefs.getBoolean(vibrateKey, true);
	}
	// 是否使用扬声器
	public boolean isSpeaker() {
		return prefs.getBoolean(speakerKey, true);
	}
	//保存登录信息，键为前缀加 "signin"
	public void saveSignIn(String shared, String value){
		// The key joins the prefix and "signin", e.g. shared "qq" gives key "qqsignin".
		editor.putString(shared+"signin", value);
		editor.commit();
	}
	//设置是否高清
	public void setDefinition(boolean isHigh){
		editor.putBoolean("isdefinition", isHigh);
		editor.commit();
	}
	//获取是否高清的配置
	public boolean isDefinition(){
		// Unlike the other flags, this one defaults to false.
		return prefs.getBoolean("isdefinition", false);
	}
	
	public void saveKeyList(int[] blackdata)
	{
		// Turns the ints into JSON text, e.g. {3,7} is stored as "[3,7]" and an empty array as
		// "[]".
		JSONArray arr = new JSONArray();
		for(int i=0; i < blackdata.length;i++)
			arr.put( blackdata[i]);
		
		editor.putString("key", arr.toString());
		editor.commit();
	}
	
	public void saveValueList(int[] blackdata)
	{
		JSONArray arr = new JSONArray();
		for(int i=0; i < blackdata.length;i++)
			arr.put( blackdata[i]);
		
		editor.putString("value", arr.toString());
		editor.commit();
	}
	
	//邀请好友分享的URL
	public void setInvitFriendUrl(String url){
		editor.putString("invitfriendurl", url);
		editor.commit();
	}
	public String getInvitFriendUrl(){
		return prefs.getString("invitfriendurl", "http://share-site.example");
	}
	
	//协会ID
	public void setAssociationId(String associationId){
		editor.putString("associationId", associationId);
		editor.commit();
	}
	
	public String getAssociationId(){
		// Returns an empty string until an association id is saved.
		return prefs.getString("associationId", "");
	}
	
	//协会名称
	public void setAssociationName(String associationName){
		editor.putString("associationName", associationName);
		editor.commit();
	}
	public String getAssociationName(){
		return prefs.getString("associationName", "");
	}
}
