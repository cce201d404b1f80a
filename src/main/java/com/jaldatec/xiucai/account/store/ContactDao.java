/*
 * Reads and writes the per-user uers contact table through the shared DemoDbHelper. Writes go
 * through replace, keyed on touuid, the table's primary key, so a row with a stored touuid is
 * overwritten rather than duplicated. getContactMap rebuilds User objects keyed by username and
 * gives each an index header. getContactByHxname returns one contact's fields. The methods close
 * the database when done, which closes it for every holder of the same helper.
 */
package com.jaldatec.xiucai.account.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.easemob.util.HanziToPinyin;
import com.jaldatec.xiucai.account.DemoDbHelper;
import com.jaldatec.xiucai.bean.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactDao {
	DemoDbHelper dbHelper;
	public ContactDao(Context context){
		dbHelper = DemoDbHelper.getInstance(context);
	}
	
	/**
	 * 保存好友list
	 */
	public void saveUsers(List<User> contactList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// All existing rows are removed first, so the table ends up holding only this list; an
			// empty list leaves it empty.
			db.delete("uers", null, null);
			for (User user : contactList) {
				ContentValues values = new ContentValues();
				values.put("username", user.getUsername());
				// Null fields are left out of the values, so those columns are stored as NULL.
				if(user.getNick() != null)
					values.put("hxname", user.getNick());
				if(user.getTouuid()!=null)
					values.put("touuid", user.getTouuid());
				if(user.getImgurl()!=null)
					values.put("imgurl", user.getImgurl());
				db.replace("uers", null, values);
			}
		}
		db.close();
	}
	
	/**
	 * 获取好友list
	 */
	public Map<String, User> getContactMap() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Map<String, User> users = new HashMap<String, User>();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from uers", null);
			while(cursor.moveToNext()){
				String username = cursor.getString(cursor.getColumnIndex("username"));
				String hxname = cursor.getString(cursor.getColumnIndex("hxname"));
				String touuid = cursor.getString(cursor.getColumnIndex("touuid"));
				String imgurl = cursor.getString(cursor.getColumnIndex("imgurl"));
				User user = new User();
				user.setUsername(username);
				user.setNick(hxname);
				user.setTouuid(touuid);
				user.setImgurl(imgurl);
				String headerName = null;
				// The nick is used for the header when present. An empty or null nick falls back
				// to the username.
				if (!TextUtils.isEmpty(user.getNick())) {
					headerName = user.getNick();
				} else {
					headerName = user.getUsername();
				}
				// The two item_ entries get an empty header. A name starting with a digit gets #;
				// for example, the nick 3com gives #.
				if (username.equals("item_new_friends") || username.equals("item_groups")) {
					user.setHeader("");
				}else if (Character.isDigit(headerName.charAt(0))) {
					user.setHeader("#");
				} else {
					// Otherwise the first character goes through HanziToPinyin and the first
					// letter of its result is uppercased. If that letter, lowercased, is outside a
					// to z, the header becomes # instead.
					user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
					char header = user.getHeader().toLowerCase().charAt(0);
					if (header < 'a' || header > 'z') {
						user.setHeader("#");
					}
				}

				// The map is keyed by username, so if several rows share a username, only the last
				// one read remains.
				users.put(username, user);
			}
			cursor.close();
			db.close();
		}
		
		
		return users;
	}
	
	
	
	/**
	 * 删除一个联系人
	 */
	public void deleteContact(String username){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("uers", "username = ?", new String[]{username});
		}
		db.close();
	}
	
	/**
	 * 保存一个联系人
	 */
	public void saveContact(User user){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("username", user.getUsername());
		if(user.getNick() != null)
			values.put("hxname", user.getNick());
		if(user.getImgurl()!=null)
			values.put("imgurl", user.getImgurl());
		if(user.getTouuid()!=null)
			values.put("touuid", user.getTouuid());
		if (db.isOpen()) {
			db.replace("uers", null, values);
		}
		db.close();
	}

	public HashMap<String, String> getContactByHxname(String hxname){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		HashMap<String, String> user = new HashMap<String, String>();
		// Each matching row overwrites the same three keys. The map holds the last match, or stays
		// empty when nothing matches.
		Cursor cursor=db.query("uers", null, "hxname = ? ", new String[]{hxname}, null, null, null);
		while(cursor.moveToNext()){
			String username = cursor.getString(cursor.getColumnIndex("username"));
			String imgurl = cursor.getString(cursor.getColumnIndex("imgurl"));
			String touuid = cursor.getString(cursor.getColumnIndex("touuid"));
			user.put("username", username);
			user.put("imgurl", imgurl);
			user.put("touuid", touuid);
		}
		cursor.close();
		db.close();
		return user;
	}
}
