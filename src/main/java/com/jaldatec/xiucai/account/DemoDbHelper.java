/*
 * Opens one SQLite database per logged-in user, named after the login username, with a contact
 * table and a table of friend request messages. getInstance hands out a single shared helper.
 * closeDatabase closes that helper and drops it, so the next getInstance builds a new one for
 * whoever is logged in then.
 */
package com.jaldatec.xiucai.account;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jaldatec.xiucai.application.RrpApplication;

public class DemoDbHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static DemoDbHelper instance;

	private DemoDbHelper(Context context) {
		super(context, getDbName(), null, DATABASE_VERSION);
	}
	
	/**
	 * The first call fixes the database name. Later calls return the same helper, whatever context
	 * they pass, until closeDatabase runs.
	 */
	public static DemoDbHelper getInstance(Context context) {
		if(instance == null)
			instance = new DemoDbHelper(context.getApplicationContext());
		return instance;
	}
	
	/**
	 * 得到对应数据库名
	 * 根据用户名创建数据库
	 */
	private static String getDbName() {
		return RrpApplication.getInstance().getLoginUsername() + "_demo.db";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE uers (hxname TEXT, touuid TEXT PRIMARY KEY" + ",username TEXT, imgurl TEXT);");
		db.execSQL("CREATE TABLE new_friends_msgs ("
						+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ "username TEXT, groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, isInviteFromMe INTEGER, time TEXT); ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void closeDatabase() {
		if(instance!=null){
			try {
				SQLiteDatabase db=instance.getWritableDatabase();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			instance=null;
		}
	}
}
