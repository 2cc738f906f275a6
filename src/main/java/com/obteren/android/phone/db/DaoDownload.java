/*
 * Reads and writes download records in the download_file table. Each method opens the database
 * through the instance's DBHelper, runs one statement or query, and closes the database before
 * returning, so no connection survives between calls. Most methods synchronize on the static
 * file_Lock, which orders them across every DaoDownload instance. isFileComplete, isFileTwo,
 * isHasFile, getCountCompleteTask and getAllSameTask do not take the lock. The updates and the
 * insert run inside a transaction, and a SQLException there is caught instead of reaching the
 * caller.
 */
package com.obteren.android.phone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.obj.DowldFileInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载数据库操作
 * 
 */
public class DaoDownload {

	/**
	 * Each instance has its own helper, so ordering between instances comes from file_Lock, not
	 * from sharing a connection.
	 */
	private DBHelper dbHelper;
	public Context mContext;

	public DaoDownload(Context context) {
		dbHelper = new DBHelper(context);
		mContext = context;
	}
	
	/**
	 * Static, so every synchronized block below waits on the same monitor no matter which instance
	 * runs it.
	 */
	public static String file_Lock = "fileLock";

	/**
	 * 删除文件下载记录
	 * 
	 * @param pVideoId
	 */
	public void deleteFile(long pVideoId) {
		// Removes every row with this videoId, whatever its state. Unlike the updates, there is no
		// transaction or catch here, so a SQLException propagates to the caller.
		synchronized (file_Lock) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.execSQL("DELETE FROM download_file WHERE videoId = ? ",
					new Object[]{pVideoId});
			db.close();
		}
	}

	/**
	 * 下载完成文件
	 * 
	 * @param pVideoId
	 */
	public void completeFile(long pVideoId) {
		synchronized (file_Lock) {
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			// State 0 is the value that getAllCompleteTask, getMidToCompleteTask and the other
			// completed-file queries select on.
			String sql = "update download_file set state=0 where videoId=?";
			Object[] bindArgs = new Object[]{pVideoId};
			database.beginTransaction();// 开始事务
			try {
				database.execSQL(sql, bindArgs);
				database.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
			} catch (SQLException e) {
				// A failed update is reported, and is printed only when Globals.EXCEPTIONTEST is
				// set. The method still returns normally, and endTransaction rolls the change back
				// because it was never marked successful.
				MobclickAgent.reportError(mContext, e);
				if (Globals.EXCEPTIONTEST)
					e.printStackTrace();
			} finally {
				database.endTransaction();// 处理完成
			}
			database.close();
		}
	}

	public void updateFileCompleteSize(long pVideoId, long completeSize) {
		synchronized (file_Lock) {
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			// Overwrites completeSize with the given value rather than adding to it, so callers
			// pass the running total.
			String sql = "update download_file set completeSize=? where videoId=?";
			Object[] bindArgs = new Object[]{completeSize, pVideoId};
			database.beginTransaction();// 开始事务
			try {
				database.execSQL(sql, bindArgs);
				database.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
			} catch (SQLException e) {
				MobclickAgent.reportError(mContext, e);
				if (Globals.EXCEPTIONTEST)
					e.printStackTrace();
			} finally {
				database.endTransaction();// 处理完成
			}
			database.close();
		}
	}

	public void updateAll(long pVideoId, String mUrl, String absolutePath,
			long mFileSize) {
		synchronized (file_Lock) {
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			// Rewrites url, filePath and fileSize but leaves state and completeSize untouched.
			// Unlike the other writes, a SQLException here is not reported to MobclickAgent.
			String sql = "update download_file set url=?,filePath=?,fileSize=? where videoId=?";
			Object[] bindArgs = new Object[]{mUrl, absolutePath, mFileSize,
					pVideoId};
			database.beginTransaction();// 开始事务
			try {
				database.execSQL(sql, bindArgs);
				database.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
			} catch (SQLException e) {
				if (Globals.EXCEPTIONTEST)
					e.printStackTrace();
			} finally {
				database.endTransaction();// 处理完成
			}
			database.close();
		}
	}

	/**
	 * state=1 正在下载 state=0完成
	 * 
	 * @param pVideoId
	 * @param state
	 */
	public void updateState(long pVideoId, int state) {
		synchronized (file_Lock) {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			// Any int is accepted. Besides 1 and 0, the task lists below also select -1 and -2, so
			// a new state code needs matching changes in those queries.
			String sql = "update download_file set state=? where videoId=?";
			Object[] bindArgs = new Object[]{state, pVideoId};
			database.beginTransaction();// 开始事务
			try {
				database.execSQL(sql, bindArgs);
				database.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
			} catch (SQLException e) {
				MobclickAgent.reportError(mContext, e);
				if (Globals.EXCEPTIONTEST)
					e.printStackTrace();
			} finally {
				database.endTransaction();// 处理完成
			}
			database.close();
		}
	}

	/**
	 * 保存下载文件
	 * 
	 * @param fileState
	 */
	public void saveFile(DowldFileInfo fileState) {
		synchronized (file_Lock) {
			SQLiteDatabase database = dbHelper.getWritableDatabase();
			database.beginTransaction(); // 开始事务
			try {
				// Inserts unconditionally, and nothing here or in the table keeps videoId unique.
				// The keyed updates and deletes then act on every matching row, while getFile
				// reads only the first one.
				String sql = "insert into download_file (fileName, videoId, url,fileSize,completeSize, state, filePath ,ep ,currntIndex) values(?,?,?,?,?,?,?,?,?)";
				Object[] bindArgs = new Object[]{fileState.fileName,
						fileState.videoId, fileState.url, fileState.fileSize,
						fileState.completeSize, fileState.state,
						fileState.filePath, fileState.ep, fileState.currntIndex};
				database.execSQL(sql, bindArgs);
				database.setTransactionSuccessful(); // 设置事务处理成功，不设置会自动回滚不提交
			} catch (SQLException e) {
				MobclickAgent.reportError(mContext, e);
				if (Globals.EXCEPTIONTEST)
					e.printStackTrace();
			} finally {
				database.endTransaction(); // 处理完成
			}
			database.close();
		}

	}

	/**
	 * 得到正在下载的文件
	 * 
	 * @return
	 */
	public List<DowldFileInfo> getAllDowningTask() {
		synchronized (file_Lock) {
			List<DowldFileInfo> list = new ArrayList<DowldFileInfo>();
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			// Rows in states 1, -1 and -2 are returned. currntIndex is not read, so it stays as
			// DowldFileInfo initialises it.
			String sql = "select fileName,videoId,url,fileSize,completeSize, filePath ,ep ,state from download_file where state = 1 or state = -1 or state = -2";
			Cursor cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				DowldFileInfo info = new DowldFileInfo();
				info.fileName = cursor.getString(0);
				info.videoId = cursor.getLong(1);
				info.url = cursor.getString(2);
				info.fileSize = cursor.getLong(3);
				info.completeSize = cursor.getLong(4);
				info.filePath = cursor.getString(5);
				info.ep = cursor.getInt(6);
				info.state = cursor.getInt(7);
				list.add(info);
			}
			cursor.close();
			database.close();
			return list;
		}
	}

	public List<DowldFileInfo> getAllingTask() {
		synchronized (file_Lock) {
			List<DowldFileInfo> list = new ArrayList<DowldFileInfo>();
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			// Same filter and columns as getAllDowningTask, plus currntIndex at cursor index 8.
			String sql = "select fileName,videoId,url,fileSize,completeSize, filePath ,ep ,state,currntIndex from download_file where state = 1 or state = -1 or state = -2";
			Cursor cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				DowldFileInfo info = new DowldFileInfo();
				info.fileName = cursor.getString(0);
				info.videoId = cursor.getLong(1);
				info.url = cursor.getString(2);
				info.fileSize = cursor.getLong(3);
				info.completeSize = cursor.getLong(4);
				info.filePath = cursor.getString(5);
				info.ep = cursor.getInt(6);
				info.state = cursor.getInt(7);
				info.currntIndex = cursor.getInt(8);
				list.add(info);
			}
			cursor.close();
			database.close();
			return list;
		}
	}

	public List<Integer> getAllTask(long mid) {
		synchronized (file_Lock) {
			List<Integer> list = new ArrayList<Integer>();
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			// Matches on ep, not videoId, and returns currntIndex for rows in any state. The
			// argument is bound as text, and SQLite converts it to a number when comparing with
			// the integer ep column.
			String sql = "select currntIndex from download_file where ep = ?";
			Cursor cursor = database.rawQuery(sql, new String[]{mid + ""});
			while (cursor.moveToNext()) {
				int i = cursor.getInt(0);
				list.add(i);
			}
			cursor.close();
			database.close();
			return list;
		}
	}

	/**
	 * 得到正在下载文件数量
	 * 
	 * @return
	 */
	public int getAllingCount() {
		synchronized (file_Lock) {
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			// Counts only state 1, unlike the task lists. For example, rows in states 1, 1 and -1
			// give 2 here but three items from getAllDowningTask.
			String sql = "select count(*) from download_file where state = 1 ";
			Cursor cursor = database.rawQuery(sql, null);
			// count(*) always yields exactly one row, so moveToFirst never meets an empty cursor.
			cursor.moveToFirst();
			int count = cursor.getInt(0);
			cursor.close();
			database.close();
			return count;
		}
	}

	/**
	 * 得到下载完成的文件
	 * 
	 * @return
	 */
	public List<DowldFileInfo> getAllCompleteTask() {
		synchronized (file_Lock) {
			List<DowldFileInfo> list = new ArrayList<DowldFileInfo>();
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			// Only rows in state 0 are returned, and neither state nor currntIndex is read.
			String sql = "select fileName,videoId,url,fileSize,completeSize,filePath ,ep from download_file where state = 0";
			Cursor cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				DowldFileInfo info = new DowldFileInfo();
				info.fileName = cursor.getString(0);
				info.videoId = cursor.getLong(1);
				info.url = cursor.getString(2);
				info.fileSize = cursor.getLong(3);
				info.completeSize = cursor.getLong(4);
				info.filePath = cursor.getString(5);
				info.ep = cursor.getInt(6);
				list.add(info);
			}
			cursor.close();
			database.close();
			return list;
		}
	}

	/**
	 * 得到特定视频ID下载完成的文件
	 * 
	 * @param mid
	 * @return
	 */
	public List<DowldFileInfo> getMidToCompleteTask(long mid) {
		synchronized (file_Lock) {
			List<DowldFileInfo> list = new ArrayList<DowldFileInfo>();
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			// The argument is matched against ep. currntIndex is included here, which
			// getAllSameTask leaves out.
			String sql = "select fileName,videoId,url,fileSize,completeSize,filePath ,ep ,currntIndex from download_file where state = 0 and ep = ?";
			Cursor cursor = database.rawQuery(sql, new String[]{mid + ""});
			while (cursor.moveToNext()) {
				DowldFileInfo info = new DowldFileInfo();
				info.fileName = cursor.getString(0);
				info.videoId = cursor.getLong(1);
				info.url = cursor.getString(2);
				info.fileSize = cursor.getLong(3);
				info.completeSize = cursor.getLong(4);
				info.filePath = cursor.getString(5);
				info.ep = cursor.getInt(6);
				info.currntIndex = cursor.getInt(7);
				list.add(info);
			}
			cursor.close();
			database.close();
			return list;
		}
	}

	/**
	 * 根据video id获取当前下载文件
	 * */
	public DowldFileInfo getFile(long pVideoId) {
		synchronized (file_Lock) {
			// When no row matches, this empty object is still returned with its fields unset, so
			// callers cannot detect a missing record by checking for null.
			DowldFileInfo info = new DowldFileInfo();
			SQLiteDatabase database = dbHelper.getReadableDatabase();
			String sql = "select fileName,videoId,url,fileSize,completeSize,filePath,ep,state from download_file where videoId = ?";
			Cursor cursor = database.rawQuery(sql, new String[]{pVideoId + ""});
			// Only the first matching row is copied, even if saveFile inserted several rows for
			// the same videoId.
			if (cursor.moveToNext()) {//是否有下一条记录
				info.fileName = cursor.getString(0);
				info.videoId = cursor.getLong(1);
				info.url = cursor.getString(2);
				info.fileSize = cursor.getLong(3);
				info.completeSize = cursor.getLong(4);
				info.filePath = cursor.getString(5);
				info.ep = cursor.getInt(6);
				info.state = cursor.getInt(7);
			}
			cursor.close();
			database.close();
			return info;
		}
	}

	/**
	 * 根据id 来判断改文件时候存在并完成
	 */
	public boolean isFileComplete(long pVideoId) {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// True when at least one row for the videoId is in state 0. This runs outside file_Lock.
		String sql = "select count(*)  from download_file where videoId=? and state = 0";
		Cursor cursor = database.rawQuery(sql, new String[]{pVideoId + ""});
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		database.close();
		return count > 0;
	}

	/**
	 * 根据id 来判断该文件是否存在且状态为 -2
	 */
	public boolean isFileTwo(long pVideoId) {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// True when at least one row for the videoId is in state -2.
		String sql = "select count(*)  from download_file where videoId=?" +
				"and state = -2";
		Cursor cursor = database.rawQuery(sql, new String[]{pVideoId + ""});
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		database.close();
		return count > 0;
	}

	/**
	 * 根据id 来判断该文件是否存在
	 */
	public boolean isHasFile(long pVideoId) {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// Rows in state -2 are not counted. A video whose only record is in that state reads as
		// absent here, while isFileTwo reports it.
		String sql = "select count(*)  from download_file where videoId=? and state != -2";
		Cursor cursor = database.rawQuery(sql, new String[]{pVideoId + ""});
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		database.close();
		return count > 0;
	}

	/***
	 * 获取同mid已完成任务的个数
	 * 
	 * @return
	 */
	public int getCountCompleteTask(long ep) {
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// Counts the state 0 rows with this ep value. The result equals getAllSameTask(ep).size()
		// only if no write happens between the two calls.
		String sql = "select count(*) from download_file where state = 0 and ep=?";
		Cursor cursor = database.rawQuery(sql, new String[]{ep + ""});
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		database.close();
		return count;
	}

	/***
	 * 获取mid的所有已完成任务
	 * 
	 * @return
	 */
	public List<DowldFileInfo> getAllSameTask(long ep) {
		List<DowldFileInfo> list = new ArrayList<DowldFileInfo>();
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// Selects the same rows as getMidToCompleteTask but without currntIndex, and without
		// taking file_Lock.
		String sql = "select fileName,videoId,url,fileSize,completeSize,filePath ,ep from download_file where state = 0 and ep = ?";
		Cursor cursor = database.rawQuery(sql, new String[]{ep + ""});
		while (cursor.moveToNext()) {
			DowldFileInfo info = new DowldFileInfo();
			info.fileName = cursor.getString(0);
			info.videoId = cursor.getLong(1);
			info.url = cursor.getString(2);
			info.fileSize = cursor.getLong(3);
			info.completeSize = cursor.getLong(4);
			info.filePath = cursor.getString(5);
			info.ep = cursor.getInt(6);
			list.add(info);
		}
		cursor.close();
		database.close();
		return list;
	}
}
