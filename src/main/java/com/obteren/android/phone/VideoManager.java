/*
 * Resolves a video's play addresses with three chained requests on one DataTask, one per
 * definition. loadPlayUrl sets the id and starts at normal definition. onPreExecute builds
 * URL_BASE + video/url/{id}/{code}, where normal, high and super map to codes 3, 2 and 4.
 * onPostExecute parses each reply into InfoVideo and stores it under that same code, then advances
 * mType and runs the task again. After the super reply it posts EventPlayUrl if any definition
 * succeeded, and EventError otherwise, so callers get results from the event bus rather than a
 * return value.
 */
package com.obteren.android.phone;

import com.obteren.android.phone.framework.data.DataTask;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventPlayUrl;
import com.obteren.android.phone.share.info.InfoVideo;
import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilStatistics;
import com.obteren.android.phone.util.UtilString;

import java.util.HashMap;

/**
 * 视频相关操作
 *
 */

public class VideoManager implements DataTask.DataTaskListener {

    /** 从服务器获取视频真实地址 普通清晰度 */
    public static final int      TYPE_DEFINITION_NORMAL = 1;
    /** 从服务器获取视频真实地址 高清 */
    public static final int      TYPE_DEFINITION_HIGHT  = 2;
    /** 从服务器获取视频真实地址 超清 */
    public static final int      TYPE_DEFINITION_SUPER  = 3;

    /**
     * The one task reused for all three requests. Subclasses such as MyVideoManager reconfigure it
     * in their own onPreExecute.
     */
    protected DataTask mDataTask;
    
    protected long               mVideoId;
    /**
     * 种类，TYPE_DEFINITION_NORMAL--普通清晰度、TYPE_DEFINITION_HIGHT--高清、TYPE_DEFINITION_SUPER--超清
     */
    protected int                mType;
    
    /** 多个清晰度数据集合 */
    protected HashMap<Integer, InfoVideo> mArrDefinitions;

    /**
     * Sets this object as the task's listener, so the task's pre- and post-execute callbacks come
     * here.
     */
    public VideoManager(DataTask pDataTask) {
        mDataTask = pDataTask;
        mDataTask.setDataTaskListener(this);
    }
    
    /**
     * 执行线程前执行
     * 
     * @param dataTask {@link DataTask}
     */
    @Override
    public void onPreExecute(DataTask dataTask) {
        StringBuffer tUrl = new StringBuffer();
        // For example, id 42 at normal definition gives URL_BASE + "video/url/42/3". A type
        // outside the three cases leaves the URL empty.
        switch (mType) {
            case TYPE_DEFINITION_NORMAL:
                tUrl.append(Constant.URL_BASE);
                tUrl.append("video/url");
                tUrl.append("/");
                tUrl.append(mVideoId);
                tUrl.append("/");
                tUrl.append(3);
                break;
                
            case TYPE_DEFINITION_HIGHT:
                tUrl.append(Constant.URL_BASE);
                tUrl.append("video/url");
                tUrl.append("/");
                tUrl.append(mVideoId);
                tUrl.append("/");
                tUrl.append(2);
                break;
                
            case TYPE_DEFINITION_SUPER:
                tUrl.append(Constant.URL_BASE);
                tUrl.append("video/url");
                tUrl.append("/");
                tUrl.append(mVideoId);
                tUrl.append("/");
                tUrl.append(4);
                break;
                
            default : break;
        }
        
        mDataTask.setUrl(tUrl.toString());
        // Base parameters are added after the URL is set, on every one of the three requests.
        mDataTask.addBaseParams();
    }

    /**
     * 获取但是不同清晰的视频地址，依次为普通、高清、超清
     * 
     * @param responseCode int 状态码
     * @param json String 线程返回的json串
     * @param dataTask {@link DataTask}
     */
    @Override
    public void onPostExecute(int responseCode, String json, DataTask dataTask) {
       clear();
       UtilStatistics.Log("VideoManager + onPostExecute()+第九步");
        switch (mType) {
            case TYPE_DEFINITION_NORMAL:
                // The map is created fresh only at the normal step, so each loadPlayUrl starts
                // empty and the later steps add to it.
                mArrDefinitions = new HashMap<Integer, InfoVideo>();
                if (!UtilString.isBlank(json)) {
                    InfoVideo tInfo = mDataTask.loadFromJson(InfoVideo.class);
                    if (tInfo != null) {
                        mArrDefinitions.put(3, tInfo);
                    }
                }
                
                // Changing mType before execute makes the next onPreExecute build the
                // high-definition URL, code 2.
                mType = TYPE_DEFINITION_HIGHT;
                mDataTask.execute();
                break;
                
            case TYPE_DEFINITION_HIGHT:
                if (!UtilString.isBlank(json)) {
                    InfoVideo tInfo = mDataTask.loadFromJson(InfoVideo.class);
                    if (tInfo != null) {
                        mArrDefinitions.put(2, tInfo);
                    }
                }
                
                mType = TYPE_DEFINITION_SUPER;
                mDataTask.execute();
                break;
                
            case TYPE_DEFINITION_SUPER:
                if (!UtilString.isBlank(json)) {
                    InfoVideo tInfo = mDataTask.loadFromJson(InfoVideo.class);
                    if (tInfo != null) {
                        mArrDefinitions.put(4, tInfo);
                    }
                }
                
                // Reached only after all three requests have completed. A map with at least one
                // entry goes out as EventPlayUrl.
                if (mArrDefinitions.size() > 0) {
                    EventPlayUrl tEvent = new EventPlayUrl(mArrDefinitions);
                    EventBus.post(tEvent);
                }
                else {
                    EventBus.post(new EventError("播放地址获取失败"));
                }
                break;
            
            default : break;
        }
    }

    /**
     * 获取视频的播放地址
     * 
     * @param pVideoId long 视频id
     */
    public void loadPlayUrl(long pVideoId) {
        // Every call restarts the chain at normal definition for the given id.
        mType = TYPE_DEFINITION_NORMAL;
        mVideoId = pVideoId;
        UtilStatistics.Log("VideoManager + loadPlayUrl()+第八步");
        mDataTask.execute();
    }
    
    /** 清空数据任务 */
    protected void clear() {
        // Called at the start of each onPostExecute, before the task is executed again.
        mDataTask.clear();
    }

}
