package com.jaldatec.xiucai.account.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jaldatec.xiucai.account.JaldatecDbHelper;

public class PersonalInfoDao {

	/**
	 * The helper is created from the first context passed in, and later contexts are ignored.
	 */
	private static JaldatecDbHelper dbHelper;
	private static PersonalInfoDao instance = new PersonalInfoDao();
	private final static String[] columns = { "name", "sort_key", "number" };
	private String[] educationLevels={"不限","高中及以下","中专/技校","大专","本科","硕士","博士"};
	private PersonalInfoDao(){}
	public static PersonalInfoDao getInstance(Context context){
		if (dbHelper == null) {
			dbHelper = new JaldatecDbHelper(context);
		}
		return instance;
	}


	public void deleteTagById(String tagid){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("tags","tagid = ? ",new String[]{tagid});
		// Each method closes the database after its single operation, so no handle stays open
		// between calls.
		db.close();
	}

	/**
	 * column must be a personalinfo column name, or nothing is saved. When no row has
	 * this uuid, a new row is inserted holding the uuid and the given column. Otherwise every row with
	 * that uuid gets the new value.
	 */
	public void saveField(String column,String value,String Uuid){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor=db.query("personalinfo", null, "uuid = ?", new String[]{Uuid},
				null, null, null);
		if(cursor.getCount()==0){
			ContentValues values = new ContentValues();
			values.put("uuid", Uuid);
			values.put(column, value);
			db.insert("personalinfo", null, values);
		}else if(cursor.getColumnIndex(column) != -1){
			ContentValues values = new ContentValues();
			values.put(column, value);
			db.update("personalinfo", values, "uuid = ?", new String[]{Uuid});
		}
		cursor.close();
		db.close();
	}
	public void deleteByTel(String tel){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("personalinfo","tel = ?",new String[]{tel});
		db.close();
	}
	public void clearHopework(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("hopework",null,null);
		db.close();
	}
}
