/*
 * Builds request parameters for signing in through QQ, Sina Weibo or WeChat, sends them to the
 * API, and serializes string maps into JSON request bodies. postThirdPartyLogin reads the profile
 * map and the platform's auth bundle by fixed keys. It then adds the device id, phone model and
 * system version and hands the map to ApiRequest with the caller's handler. toJsonString uses
 * JSONStringer, while toBodyString writes the text by hand so that values written as JSON arrays
 * stay unquoted.
 */
package com.jaldatec.xiucai.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaldatec.xiucai.application.RrpApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class LoginParams {
	public static void postThirdPartyLogin(
			Context context,
			Map<String, Object> ret,
			Handler handler,
			String thirdPartyNameFlag,
			String url,
			Bundle postData) {
		HashMap<String, String> params = new HashMap<>();
		StringBuffer sb = new StringBuffer();
		for (Iterator iter = ret.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			sb.append(entry.getKey() + "\n\t" + entry.getValue());
		}

		// Each branch reads fixed keys, and a key missing from ret or postData makes toString
		// throw NullPointerException; sex is sent as 1 in every branch.
		if (QQ.NAME.equals(thirdPartyNameFlag)) { // qq 登录
			params.put("qq_uid", postData.get("uid").toString());
			params.put("qq_name", ret.get("nickname").toString());
			params.put("sex", "1");
			params.put("imgurl", ret.get("figureurl_qq_2").toString());
			params.put("openid", postData.get("openid").toString());
			params.put("access_token", postData.get("access_token").toString());
			params.put("verified", "0");
		} else if (SinaWeibo.NAME.equals(thirdPartyNameFlag)) {
			params.put("wb_uid", postData.get("uid").toString());
			params.put("favourites_count", ret.get("favourites_count").toString());
			params.put("sex", "1");
			params.put("tel", "");
			params.put("description", ret.get("description").toString());
			params.put("wb_name", ret.get("screen_name").toString());
			params.put("friends_count", ret.get("friends_count").toString());
			params.put("imgurl", ret.get("profile_image_url").toString());
			params.put("access_token", postData.get("access_token").toString());
			// Sends 0 when the profile's verified text is exactly false, and 1 for anything else.
			params.put("verified", ret.get("verified").toString().equals("false") ? "0" : "1");

		} else if (Wechat.NAME.equals(thirdPartyNameFlag)) {
			// WeChat takes every field, openid included, from the profile map; postData is not
			// read in this branch.
			params.put("unionid", ret.get("unionid").toString());
			params.put("province", ret.get("province").toString());
			params.put("openid", ret.get("openid").toString());
			params.put("language", ret.get("language").toString());
			params.put("wx_name", ret.get("nickname").toString());
			params.put("imgurl", ret.get("headimgurl").toString());
			params.put("sex", "1");
			params.put("country", ret.get("country").toString());
			params.put("city", ret.get("city").toString());
		}

		// These three are added for every flag; an unrecognized flag sends only them.
		params.put("deviceid", RrpApplication.getInstance().getDeviceIdString());
		params.put("unittype", CommonUtils.getPhoneModel(context));
		params.put("sysversion", CommonUtils.getSystemVersion(context));

		new com.jaldatec.xiucai.service.ApiRequest(context, url, params, handler, 0);
	}




    public static String toJsonString(HashMap<String,String> params){
        JSONStringer jsonStr  = null ;
        try {
            jsonStr = new JSONStringer();
            jsonStr.object();
            // Every entry is written as a string property; key order follows the HashMap's
            // iteration order.
            for (Map.Entry<String,String> e : params.entrySet()) {
                jsonStr.key(e.getKey());
                jsonStr.value(e.getValue());
            }
            jsonStr.endObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr.toString();
    }
	public static StringBuffer logBuffer = new StringBuffer();
	public static HashMap<String,ArrayList<String>> listCache = new HashMap<>();
	public static String toBodyString(HashMap params){

		// Example: a map holding a = x and b = [1,2] gives {"a":"x","b":[1,2]}, with keys in the
		// map's iteration order.
		String bodyData = "{";
		for(Map.Entry e : (Set<Map.Entry>)params.entrySet()){
			bodyData +="\""+ e.getKey()+"\":";
			// A null value becomes the text null and is sent as the string "null".
			String value = String.valueOf(e.getValue());
			// a JSON array goes as it is (unquoted below); any other value is escaped as a JSON string
			bodyData += value.startsWith("[") ? "\""+ value+"\"," : JSONObject.quote(value)+",";
		}
		//json数组 有数组作为参数时特殊处理
		int end = bodyData.lastIndexOf(",");
		// An empty map leaves no comma, so end is -1 and the result is {}.
		String json = end < 0 ? bodyData : bodyData.substring(0, end);
		json+="}";
		// Removes the quotes put around array values by turning every "[ and ]" in the text into a
		// bare bracket.
		json=json.replace("\"[","[");
		json=json.replace("]\"","]");
		Log.e("bodyentity",json);
		return json;
	}

}
