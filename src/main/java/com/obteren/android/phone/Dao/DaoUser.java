/*
 * Stores the user's profile in the user table through DBHelper. saveUser inserts a row, isHasUser
 * and getUser read the table without picking a specific row, and deleteFile removes rows matched
 * by mobile or email. Each method opens and closes its own database handle, and none of them takes
 * a lock.
 */
package com.obteren.android.phone.Dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obteren.android.phone.bin.my.info.InfoUser;
import com.obteren.android.phone.db.DBHelper;
import com.obteren.android.phone.util.UtilString;

public class DaoUser {

    private DBHelper dbHelper;
    public DaoUser(Context context) {
        dbHelper = new DBHelper(context);
    }

    public void saveUser(InfoUser mInfoUser){
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        try {
            String sql = "insert into user (nickname,photo,sex,birthday, mobile, email) values(?,?,?,?,?,?)";
            // Fields that UtilString.isBlank reports as blank are written as empty strings, so
            // getUser reads "" rather than the original value for them.
            Object[] bindArgs = {UtilString.isBlank(mInfoUser.nickname)?"":mInfoUser.nickname,
                    UtilString.isBlank(mInfoUser.photo)?"":mInfoUser.photo,
                    UtilString.isBlank(mInfoUser.sex)?"":mInfoUser.sex,
                    UtilString.isBlank(mInfoUser.birthday)?"":mInfoUser.birthday,
                    UtilString.isBlank(mInfoUser.mobile)?"":mInfoUser.mobile,
                    UtilString.isBlank(mInfoUser.email) ? "" : mInfoUser.email

            };
            database.execSQL(sql, bindArgs);
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            // Insert failures are only printed and then rolled back by endTransaction, so the
            // caller cannot tell whether the user was saved.
            e.printStackTrace();
        }finally{
            database.endTransaction();
        }
        database.close();
    }

    /**
     * True when the table holds at least one row, whichever user it belongs to.
     */
    public boolean isHasUser(){
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String sql = "select count(*)  from user ";
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        database.close();
        boolean isComplete = count>0;
        return isComplete;
    }

    /****
     * 删除用户信息
     *
     * @param pId
     */
    public void deleteFile(String  pId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The same id is bound to both placeholders, so one call removes a user matched by either
        // mobile or email.
        db.execSQL("DELETE FROM user WHERE mobile = ? or email = ?",
                new Object[] { pId,pId });
        db.close();
    }


    public InfoUser getUser() {
        InfoUser tInfo = new InfoUser();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String sql = "select nickname,photo,sex,birthday,mobile,email from user";
        Cursor cursor = database.rawQuery(sql, null);
        // Only the first row returned is read. With an empty table, the returned InfoUser keeps
        // its defaults rather than being null.
        if (cursor.moveToNext()) {
            tInfo.nickname = cursor.getString(0);
            tInfo.photo = cursor.getString(1);
            tInfo.sex = cursor.getString(2);
            tInfo.birthday = cursor.getString(3);
            tInfo.mobile = cursor.getString(4);
            tInfo.email = cursor.getString(5);
        }
        cursor.close();
        database.close();
        return tInfo;
    }
}
