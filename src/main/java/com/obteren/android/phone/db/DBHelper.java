/*
 * Creates the local SQLite database on first open, with three tables: download_file for download
 * records, user for profile fields and play_file for play records. The version stays at 1 and
 * onUpgrade is empty. SQLiteOpenHelper runs onCreate only when the file does not yet exist, so an
 * edit to this schema reaches only fresh installs unless the version and onUpgrade change with it.
 */
package com.obteren.android.phone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static String DATABASE_NAME = "jiaoyang.db";
	private static int version = 1;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// These column names must match the SQL strings in DaoDownload exactly, including the
		// spelling currntIndex.
		db.execSQL("create table download_file"
				+ "(_id integer PRIMARY KEY AUTOINCREMENT,"
				+ "fileName varchar(30), "
				+ "url varchar(50)," + "state integer, "
				+ "videoId integer, "
				+ "filePath varchar(50), "
				+ "fileSize integer, "
				+ "completeSize integer," + "ep integer,currntIndex integer)");
		db.execSQL("create table user"
				+ "(_id integer PRIMARY KEY AUTOINCREMENT,"
				+ "nickname varchar(30), "
				+ "photo varchar(50)," 
				+ "sex varchar(50), "
				+ "birthday varchar(50), "
				+ "mobile varchar(50), "
				+ "email varchar(50) "
				+ ")");
		db.execSQL("create table play_file"
				+ "(_id integer PRIMARY KEY AUTOINCREMENT,"
				+ "title varchar(30), "
				+ "url varchar(50)," 
				+ "mid integer, "
				+ "time integer,"
				+ "mCurrentIndex integer" 
				+ ")");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
