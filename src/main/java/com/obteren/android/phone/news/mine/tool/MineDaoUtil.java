/*
 * Wraps one afinal FinalDb SQLite database shared through a lazily created singleton. It stores
 * viewing history rows and reports on them: a count, the top three ticai values and the last ten
 * records. It also keeps single fixed rows for preferences (id 1) and VIP data (id 2). This class
 * is registered as the upgrade listener, but onUpgrade does nothing.
 */
package com.obteren.android.phone.news.mine.tool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obteren.android.phone.news.mine.entity.AboutVip;
import com.obteren.android.phone.news.mine.entity.History;
import com.obteren.android.phone.news.mine.entity.Preference;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class MineDaoUtil implements FinalDb.DbUpdateListener{

    private static final String DB_NAME ="com_obteren_android_phone.db";

    private static final int DB_VERSION = 1;

    /**
     * Holds the static default preference and VIP row ids that the update and find methods target.
     */
    private static List<History> historyList = new ArrayList<History>();

    private static MineDaoUtil daoUtil = null;

    public static final int DEFUALT_PREFERENCE_ID = 1;

    public static final int DEFUALT_VIP_ID = 2;

    public static MineDaoUtil getInstance(Context ctx) {
        if(daoUtil==null) {
            synchronized (MineDaoUtil.class) {
                daoUtil = new MineDaoUtil(ctx);
            }
        }
        return daoUtil;
    }

    private FinalDb fdb;

    private MineDaoUtil(Context ctx) {
        // The flag true and DB_VERSION 1 go to FinalDb.create along with this object as the
        // upgrade callback.
        fdb = FinalDb.create(ctx, null, DB_NAME, true, DB_VERSION, this);
    }

    public void save(History entity) {
        // Records whose record time is zero or negative are dropped without notice.
        if(entity.getRecordTime()>0)	 {
            fdb.save(entity);
        }

    }

    public void drop() {
        fdb.dropDb();
    }

    /**
     * Returns the number of history rows, or -1 when there are none, so callers never see 0.
     */
    public int findHistory() {
        List<History> list = fdb.findAll(History.class);
        if(list!=null&&list.size()>0) {
            return list.size();
        }
        return -1;
    }

    public String getTop3Type2String() {
        StringBuilder sb = new StringBuilder();
        // Counts history rows per ticai, most frequent first; e.g. counts A=5, B=3, C=2, D=1 give
        // "A,B,C", two groups give "A,B", and no rows give "".
        List<DbModel> reLst = fdb.findDbModelListBySQL("select ticai,count(*) as num from user_history group by ticai order by count(*) desc;");
        if(reLst!=null) {
            int n = 3;
            n = reLst.size()<3?reLst.size():n;
            for(int i = 0; i<n; i++) {
                sb.append(reLst.get(i).get("ticai"));
                if(i<n-1) {
                    sb.append(",");
                }
            }
            return sb.toString();
        }
        return null;
    }
    private class TypeTemp {
        public int count;
        public String ticai;
    }

    /**
     * The order clause sorts by id descending and limits to ten, so the ten highest ids come
     * first.
     */
    public List<History> findLast10Record() {
        List<History> list = fdb.findAll(History.class, " id DESC limit 10");
        return list;
    }

    public void deleteRecordById(int id) {
        fdb.deleteById(History.class, id);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void updatePreference(Preference entity) {
        // Always updates the row with id 1, whatever id the entity carries.
        fdb.update(entity, " id = " + DEFUALT_PREFERENCE_ID);
    }

    public Preference findPreferenceById(int id) {
        return fdb.findById(id, Preference.class);
    }

    public void savePreference(Preference entity) {
        fdb.save(entity);
    }

    public void saveVip(AboutVip entity) {
        fdb.save(entity);
    }

    /**
     * Loads VIP row 2 or builds a default with vip 0 and points 0, then calls saveVip in both
     * cases before returning it.
     */
    public AboutVip findVipHasCheckIfSave() {
        AboutVip entity = findVipById(DEFUALT_VIP_ID);
        if(entity==null||entity.getId()!=DEFUALT_VIP_ID) {
            entity = new AboutVip();
            entity.setId(DEFUALT_VIP_ID);
            entity.setVip(0);
            entity.setPoints(0);
        }
        saveVip(entity);
        return entity;
    }

    public AboutVip findVipById(int id) {
        return fdb.findById(id, AboutVip.class);
    }

    public void updateVip(AboutVip entity) {
        fdb.update(entity, " id = " + DEFUALT_VIP_ID);
    }

    /**
     * Reads VIP row 2 directly; findVipHasCheckIfSave is the method that creates that row when it
     * is absent.
     */
    public int getVipLevel() {
        AboutVip entity = findVipById(DEFUALT_VIP_ID);
        return entity.getVip();
    }

    public int getPoints() {
        AboutVip entity = findVipById(DEFUALT_VIP_ID);
        return entity.getPoints();
    }
}
