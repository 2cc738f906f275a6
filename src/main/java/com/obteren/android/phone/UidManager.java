/*
 * Keeps one identifier for this install. init loads it from shared preferences and asks the
 * server's uid/get endpoint only when none is stored. A successful reply with a non-blank uid is
 * kept in memory and saved to preferences, so later calls to init skip the request. isUid and
 * getUid read the in-memory value, which stays as loaded until such a reply arrives.
 */
package com.obteren.android.phone;

import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.share.info.InfoGetUid;
import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilString;

/**
 * 获取后台标识
 *
 */
public class UidManager implements DataTask.DataTaskListener {

    private static UidManager mInstance = null;
    
    private String            mUid;
    private DataTask          mDataTask;

    private UidManager () {
    }
    
    /**
     * Lazily creates the single instance under the class lock. That same instance serves as the
     * DataTask's listener.
     */
    public static synchronized UidManager getInstance() {
        if (mInstance == null) {
            mInstance = new UidManager();
        }
        
        return mInstance;
    }
    
    /**
     * 设置请求地址
     * 
     * @param dataTask {@link DataTask}
     */
    @Override
    public void onPreExecute(DataTask dataTask) {
        StringBuilder tUrl = new StringBuilder();
        tUrl.append(Constant.URL_BASE);
        tUrl.append("uid/get");
        mDataTask.setUrl(tUrl.toString());
    }

    /**
     * 线程执行完后执行
     * 
     * @param responseCode int 状态码
     * @param json String 线程返回的json串
     * @param dataTask {@link DataTask}
     */
    @Override
    public void onPostExecute(int responseCode, String json, DataTask dataTask) {
        // A blank reply, a null parse or success false leaves mUid as loaded from preferences, so
        // isUid stays false and the next init asks again.
        if (!UtilString.isBlank(json)) {
            InfoGetUid tInfo = mDataTask.loadFromJson(InfoGetUid.class);
            if (tInfo != null && tInfo.success) {
                mUid = tInfo.uid;
                
                if (UtilString.isNotBlank(mUid)) {
                    UtilManager.getInstance().mUtilSharedP.setUid(mUid);
                }
            }
        }
    }
    
    public boolean isUid() {
        return UtilString.isNotBlank(mUid);
    }
    
    public String getUid() {
        return mUid;
    }

    /**
     * 初始化后台标识
     * 
     */
    public void init() {
        mUid = UtilManager.getInstance().mUtilSharedP.getUid();
        if (!UtilString.isNotBlank(mUid)) {
            // The task is created only when a request is needed, so onPreExecute and onPostExecute
            // can only run after init has gone down this path.
            mDataTask = new DataTask(this);
            mDataTask.execute();
        }
    }
    
}
