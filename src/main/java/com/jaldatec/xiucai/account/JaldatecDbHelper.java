/*
 * Creates and upgrades the app's single fixed-name SQLite database at schema version 5. It holds
 * the profile, job listings, tags, work and education history, wanted job, talent list, contacts
 * and skill or welfare entries. onCreate builds all nine tables on a fresh install. onUpgrade
 * handles two start points: below 4 it drops four tables and runs the create statements again, and
 * exactly 4 adds three binding columns to personalinfo. A start at 4 gets only those columns,
 * since the other branch requires a version below 4.
 */
package com.jaldatec.xiucai.account;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class JaldatecDbHelper extends SQLiteOpenHelper {

	public JaldatecDbHelper(Context context) {
		// Version 5 is passed to SQLiteOpenHelper. Raising it makes onUpgrade run on existing
		// installs with the stored number as oldVersion, so every new schema step must also be
		// handled there.
		super(context, "jaldatec.db", null, 5);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column here is a text type, counts such as praisecount and kopvalue included, so
		// values are stored and read back as strings. The three bind columns at the end must match
		// the ALTER statements in onUpgrade.
		db.execSQL("create table personalinfo(_id integer primary key autoincrement," +
				"uuid varchar ," +
				"username varchar ," +
				"birthday varchar," +
				"city varchar, " +
				" degree varchar, " +
				"imgurl varchar, " +
				"integral varchar," +
				"job varchar, " +
				"kopvalue varchar," +
				"praisecount varchar," +
				"sex varchar," +
				"tel varchar," +
				"workyears varchar," +
				"userdesc text, " +
				"isopen varchar, " +
				"recruitment varchar, " +
				"applyjob varchar , " +
				"bindqq varchar , " +
				"bindwx varchar , " +
				"bindwb varchar )");
		db.execSQL("create table joblist(_id integer primary key autoincrement, sessionid varchar," +
				"jobid varchar," +
				"payment varchar," +
				"workexp varchar," +
				"education varchar," +
				"jobtype varchar," +
				"address varchar," +
				"company varchar," +
				"recruitment varchar, " +
				"applyjob varchar, " +
				"comment varchar, " +
				"uuid varchar, " +
				"paytype varchar, " +
				"welfares varchar, " +
				"skills varchar)");
		db.execSQL("create table tags(_id integer primary key autoincrement,uuid varchar,tagid varchar,tagname text, praisecount varchar)");
		db.execSQL("create table workexp(_id integer primary key autoincrement," +
				"uuid varchar,wrid varchar," +
				"begindate varchar, " +
				"enddate varchar," +
				"company varchar," +
				"job text)");
		db.execSQL("create table educationexp(_id integer primary key autoincrement," +
				"uuid varchar," +
				"eduid varchar,begindate varchar," +
				" enddate varchar," +
				"school varchar," +
				"major text," +
				"degree varchar)");
		db.execSQL("create table hopework(_id integer primary key autoincrement,job " +
				"text,tel varchar, " +
				"filter integer)");
		db.execSQL("create table talentlist(_id integer primary key autoincrement, " +
				"uuid varchar, " +
				"username varchar, " +
				"imgurl varchar, " +
				"jobname varchar, " +
				"workyears  varchar, " +
				"kopvalue  varchar, " +
				"praisecount varchar, " +
				"commentcount varchar)");
		db.execSQL("create table contacts (_id integer primary key autoincrement," +
				"name text," +
				"number varchar," +
				"raw_contact_id varchar," +
				"sort_key text," +
				"tag varchar," +
				"uuid varchar," +
				"job varchar," +
				"imgurl text," +
				"feedmsg text)");

		// skillorwelfare is the ninth table. The rebuild in onUpgrade creates every table again,
		// so any change to a create statement here must also be made there.
		db.execSQL("create table skillorwelfare (_id integer primary key autoincrement,type text,name text,checktag text)");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Before version 4: drop the old tables and create them again
		if (oldVersion< 4) {
			db.execSQL("drop table personalinfo");
			db.execSQL("drop table hopework");
			db.execSQL("drop table talentlist");
			db.execSQL("drop table contacts");

			// This personalinfo already has bindqq, bindwx and bindwb, so a start below 4 needs no
			// ALTER step. The version-4 branch below does not run for such a start.
			db.execSQL("create table personalinfo(_id integer primary key autoincrement," +
					"uuid varchar ," +
					"username varchar ," +
					"birthday varchar," +
					"city varchar, " +
					" degree varchar, " +
					"imgurl varchar, " +
					"integral varchar," +
					"job varchar, " +
					"kopvalue varchar," +
					"praisecount varchar," +
					"sex varchar," +
					"tel varchar," +
					"workyears varchar," +
					"userdesc text, " +
					"isopen varchar, " +
					"recruitment varchar, " +
					"applyjob varchar, " +
					"bindqq varchar , " +
					"bindwx varchar , " +
					"bindwb varchar)");
			// This joblist has the same columns as the onCreate version.
			db.execSQL("create table joblist(_id integer primary key autoincrement, sessionid varchar," +
					"jobid varchar," +
					"payment varchar," +
					"workexp varchar," +
					"education varchar," +
					"jobtype varchar," +
					"address varchar," +
					"company varchar," +
					"recruitment varchar, " +
					"applyjob varchar, " +
					"comment varchar, " +
					"uuid varchar, " +
					"paytype varchar, " +
					"welfares varchar, " +
					"skills varchar)");
			db.execSQL("create table tags(_id integer primary key autoincrement,uuid varchar,tagid varchar,tagname text, praisecount varchar)");
			db.execSQL("create table workexp(_id integer primary key autoincrement,uuid varchar,wrid varchar," +
					"begindate varchar, " +
					"enddate varchar," +
					"company varchar," +
					"job text)");
			db.execSQL("create table educationexp(_id integer primary key autoincrement,uuid varchar," +
					"eduid varchar,begindate varchar," +
					" enddate varchar,school varchar,major text,degree varchar)");
			db.execSQL("create table hopework(_id integer primary key autoincrement,job " +
					"text,tel varchar, " +
					"filter integer)");
			db.execSQL("create table talentlist(_id integer primary key autoincrement, " +
					"uuid varchar, " +
					"username varchar, " +
					"imgurl varchar, " +
					"jobname varchar, " +
					"workyears  varchar, " +
					"kopvalue  varchar, " +
					"praisecount varchar, " +
					"commentcount varchar)");
			db.execSQL("create table contacts (_id integer primary key autoincrement," +
					"name text," +
					"number varchar," +
					"raw_contact_id varchar," +
					"sort_key text," +
					"tag varchar," +
					"uuid varchar," +
					"job varchar," +
					"imgurl text," +
					"feedmsg text)");

			db.execSQL("create table skillorwelfare (_id integer primary key autoincrement,type text,name text,checktag text)");
		}
		// Version 4: add the account binding columns
		if (oldVersion==4) {
			db.execSQL("alter table personalinfo add bindqq varchar");
			db.execSQL("alter table personalinfo add  bindwx varchar");
			db.execSQL("alter table personalinfo add  bindwb varchar");
		}
	}
}
