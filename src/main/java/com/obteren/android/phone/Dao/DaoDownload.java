/*
 * Persists download records in the download_file table through DBHelper, keyed by videoId. The
 * state column tracks progress: rows with state 1 are read as in progress, rows with state 0 as
 * finished, and completeFile moves a row to 0. A record is typically written once by saveFile,
 * advanced by repeated updateFileCompleteSize calls, marked by completeFile, and later removed by
 * deleteFile. Every method opens its own database handle and closes it before returning, so no
 * connection is held between calls.
 */
package com.obteren.android.phone.Dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obteren.android.phone.bin.download.info.InfoDownloadFile;
import com.obteren.android.phone.db.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class DaoDownload {
    /**
     * Monitor for the four write methods, which serialize on whatever object this field holds; the
     * query methods run without taking it.
     */
    public static String file_Lock = "fileLock";
    private DBHelper dbHelper;

    public DaoDownload(Context context) {
        dbHelper = new DBHelper(context);
    }

    /****
     * 删除文件下载信息
     *
     * @param pVideoId
     */
    public void deleteFile(long pVideoId) {
        synchronized (file_Lock) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Removes every row with this videoId, finished or not. No transaction or catch wraps
            // this statement, so an SQLException reaches the caller instead of being printed as in
            // the other writes.
            db.execSQL("DELETE FROM download_file WHERE videoId = ? ",
                    new Object[]{pVideoId});
            db.close();
        }
    }

    /****
     * 完成下载更新数据库
     *
     * @param pVideoId
     */
    public void completeFile(long pVideoId) {
        synchronized (file_Lock) {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            // Setting state to 0 makes the row appear in getAllCompleteTask and isFileComplete and
            // drop out of getAllDowningTask.
            String sql = "update download_file set state=0 where videoId=?";
            Object[] bindArgs = {pVideoId};
            database.beginTransaction();
            try {
                database.execSQL(sql, bindArgs);
                database.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
            database.close();
        }
    }

    /****
     * 更新文件下载进度
     *
     * @param pVideoId
     */
    public void updateFileCompleteSize(long pVideoId, long completeSize) {
        synchronized (file_Lock) {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            // Overwrites the stored progress rather than adding to it, so callers pass the running
            // total. A videoId with no row updates nothing.
            String sql = "update download_file set completeSize=? where videoId=?";
            Object[] bindArgs = {completeSize, pVideoId};
            database.beginTransaction();
            try {
                database.execSQL(sql, bindArgs);
                database.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
            database.close();
        }
    }

    /****
     * 保存文件信息
     *
     * @param pFileInfo
     */
    public void saveFile(InfoDownloadFile pFileInfo) {
        synchronized (file_Lock) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            try {
                // Inserts a new row without checking isHasFile. The state written is whatever the
                // caller set, so 1 lists it as downloading and 0 as complete.
                String sql = "insert into download_file (fileName, videoId, url,fileSize,completeSize, state, filePath) values(?,?,?,?,?,?,?)";
                Object[] bindArgs = {pFileInfo.fileName, pFileInfo.videoId,
                        pFileInfo.url, pFileInfo.fileSize,
                        pFileInfo.completeSize, pFileInfo.state, pFileInfo.filePath};
                database.execSQL(sql, bindArgs);
                database.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
            database.close();
        }
    }

    /*****
     * 获取所有正在下载的任务
     *
     * @return
     */
    public List<InfoDownloadFile> getAllDowningTask() {
        List<InfoDownloadFile> fileList = new ArrayList<InfoDownloadFile>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // state is not selected, so each returned object keeps InfoDownloadFile's default for that
        // field.
        String sql = "select fileName,videoId,url,fileSize,completeSize, filePath from download_file where state = 1";
        Cursor cursor = database.rawQuery(sql, null);
        // Columns are read by position, so the getter indexes must follow the order of the select
        // list.
        while (cursor.moveToNext()) {
            InfoDownloadFile fileInfo = new InfoDownloadFile();
            fileInfo.fileName = cursor.getString(0);
            fileInfo.videoId = cursor.getLong(1);
            fileInfo.url = cursor.getString(2);
            fileInfo.fileSize = cursor.getLong(3);
            fileInfo.completeSize = cursor.getLong(4);
            fileInfo.filePath = cursor.getString(5);
            fileList.add(fileInfo);
        }
        cursor.close();
        database.close();
        return fileList;
    }
    /**
     * Builds the same mapping as getAllDowningTask, but for rows with state 0.
     */
    public List<InfoDownloadFile> getAllCompleteTask() {
        List<InfoDownloadFile> fileList = new ArrayList<InfoDownloadFile>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String sql = "select fileName,videoId,url,fileSize,completeSize,filePath from download_file where state = 0";
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            InfoDownloadFile fileInfo = new InfoDownloadFile();
            fileInfo.fileName = cursor.getString(0);
            fileInfo.videoId = cursor.getLong(1);
            fileInfo.url = cursor.getString(2);
            fileInfo.fileSize = cursor.getLong(3);
            fileInfo.completeSize = cursor.getLong(4);
            fileInfo.filePath = cursor.getString(5);
            fileList.add(fileInfo);
        }
        cursor.close();
        database.close();
        return fileList;
    }

    /****
     * 查找某个文件
     *
     * @param pVideoId
     * @return
     */
    public InfoDownloadFile getFile(long pVideoId) {
        // Returns a fresh InfoDownloadFile, never null. When no row matches, its fields stay at
        // their defaults, so isHasFile is what tells the two cases apart.
        InfoDownloadFile fileInfo = new InfoDownloadFile();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String sql = "select fileName,videoId,url,fileSize,completeSize,filePath from download_file where videoId = ?";
        // rawQuery takes only string arguments, so an id of 42 is passed as "42".
        Cursor cursor = database.rawQuery(sql, new String[]{pVideoId + ""});
        // If several rows share the videoId, only the first one returned is used.
        if (cursor.moveToNext()) {
            fileInfo.fileName = cursor.getString(0);
            fileInfo.videoId = cursor.getLong(1);
            fileInfo.url = cursor.getString(2);
            fileInfo.fileSize = cursor.getLong(3);
            fileInfo.completeSize = cursor.getLong(4);
            fileInfo.filePath = cursor.getString(5);
        }
        cursor.close();
        database.close();
        return fileInfo;
    }

    /****
     * 是否已完成下载
     *
     * @param pVideoId
     * @return
     */
    public boolean isFileComplete(long pVideoId) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // count(*) always yields exactly one row, so moveToFirst cannot miss. Any count above
        // zero, for example two finished rows for the same id, reads as complete.
        String sql = "select count(*)  from download_file where videoId=? and state = 0";
        Cursor cursor = database.rawQuery(sql, new String[]{pVideoId + ""});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        database.close();
        boolean isComplete = count > 0;
        return isComplete;
    }

    /****
     * 是否存在该文件的下载记录
     *
     * @param pVideoId
     * @return
     */
    public boolean isHasFile(long pVideoId) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // Counts rows regardless of state, so both in-progress and finished downloads return true.
        String sql = "select count(*)  from download_file where videoId=?";
        Cursor cursor = database.rawQuery(sql, new String[]{pVideoId + ""});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        database.close();
        boolean isComplete = count > 0;
        return isComplete;
    }
}
