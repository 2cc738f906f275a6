/*
 * Runs a video player inside a detail screen: the host DetailPlayerActivity supplies the movie
 * detail, and updateData supplies the playlist, tab fragment and title view that later methods
 * read. initData and changeEpisode check access with canSee, then loadUrl asks the video manager
 * for play URLs. URL maps that arrive as EventPlayUrl events reach onEvent while the fragment is
 * registered, and there they either start playback or are handed to the player as an episode
 * switch. Lifecycle callbacks are forwarded to the player and broadcast the stop position and
 * teardown, and onDestroy saves a History entry.
 */
package com.obteren.android.phone.bin.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.InjectView;

import com.lp.player.core.PlayerView;
import com.obteren.android.phone.MyVideoManager;
import com.obteren.android.phone.R;
import com.obteren.android.phone.VideoManager;
import com.obteren.android.phone.bin.detail.info.InfoListDownload;
import com.obteren.android.phone.bin.detail.info.InfoPlayList;
import com.obteren.android.phone.bin.download.DownloadGetUrlManager;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.news.mine.entity.History;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;
import com.obteren.android.phone.news.mine.tool.MineUserInfoTool;
import com.obteren.android.phone.news.mine.tool.NetStateTool;
import com.obteren.android.phone.share.event.EventPlayUrl;
import com.obteren.android.phone.share.info.InfoBaidu;
import com.obteren.android.phone.share.info.InfoMovieDetail;
import com.obteren.android.phone.share.info.InfoVideo;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilStatistics;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoFragment extends BaseFragment implements
        PlayerView.PlayerViewCallback {
    /**
     * Page name reported to MobclickAgent at page start and page end.
     */
    private static final String mPage = VideoFragment.class.getSimpleName();
    @InjectView(R.id.video_view)
    PlayerView mPlayer;
    /**
     * Set by changeEpisode so that the next onEvent routes the URLs to onEpisodeChangeCallback
     * instead of play; onEvent clears it.
     */
    private boolean isChangeEpisode;
    private PlayDetailTabFragment mDetailPlayerTabFragment;
    private TitleView mTitleView;
    private VideoManager mManager;
    private InfoMovieDetail infoMovieDetail;
    private InfoPlayList mInfoPlayList = null;
    DetailPlayerActivity activity;
    /**
     * Becomes true only after play hands URLs to the player; until then onStart and onResume don't
     * forward to the player.
     */
    private boolean isInited;
    /**
     * Last playback position read in onStop and sent as the stopIndex extra.
     */
    long stopIndex=-1;
    
    @Override   
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a DetailPlayerActivity; canSee
        // reads its vip field.
        this.activity = (DetailPlayerActivity) activity;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detail is read from the host once; play does nothing while it is null.
        infoMovieDetail = ((DetailPlayerActivity)getActivity()).mInfoMovieDetial;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.video);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInited) {
            mPlayer.onStart();
        }
    }

    public void onResume() {
        super.onResume();
        if (isInited) {
            mPlayer.onResume();
        }
        // Any exception from registering is ignored; onEvent only receives URL events while this
        // registration is active.
        try {
			EventBus.register(this);
		} catch (Exception e) {
		}
        MobclickAgent.onPageStart(mPage); // 统计页面开头
    }

    public void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.onPause();
            if(mPlayer.vPlayer != null){
                // Copies the current position into the inner player's stopIndex, but only when
                // that inner player exists.
                mPlayer.vPlayer.stopIndex = mPlayer.getCurrentPosition();
            }
        }
        MobclickAgent.onPageEnd(mPage);
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // The position is read before mPlayer.onStop and is broadcast under action "action.stop"
        // with the extra "stopIndex".
        stopIndex = mPlayer.getCurrentPosition();
        Intent intent = new Intent("action.stop");
        intent.putExtra("stopIndex", stopIndex);
        getActivity().sendBroadcast(intent);
        mPlayer.onStop();
        try {
			// This unregistration pairs with the registration in onResume, so URL events can still
			// arrive between onPause and onStop.
			EventBus.unregister(this);
		} catch (Exception e) {
		}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Builds a History entry from the movie detail, the current playback position and the
        // playlist entry, then saves it through MineDaoUtil.
        long mid = infoMovieDetail.mid;
        String ticai = infoMovieDetail.ticai;
        String title = infoMovieDetail.title;
        long recordTime = mPlayer.getCurrentPosition();
        // Wall-clock time in milliseconds, stored as the save time.
        long saveTime = System.currentTimeMillis();
        String imgurl = infoMovieDetail.imgurl;
        int vcounts = infoMovieDetail.vcounts;
        String intro = infoMovieDetail.intro;
        String info = infoMovieDetail.info;
        StringBuilder sb = new StringBuilder();
        // Joins the video ids with "-" and leaves no trailing separator. For example, {11, 12, 13}
        // gives "11-12-13", and an empty array gives "".
        for (int i = 0; i < infoMovieDetail.videos.length; i++) {
            sb.append(infoMovieDetail.videos[i]);
            if (i != infoMovieDetail.videos.length - 1) {
                sb.append("-");
            }
        }
        String videos = sb.toString();
        String baidu_sid = infoMovieDetail.baidu_sid;
        String sid = infoMovieDetail.sid;
        long skip_before = infoMovieDetail.skip_before;
        long skip_after = infoMovieDetail.skip_after;
        int charge = infoMovieDetail.charge;
        int free_time = infoMovieDetail.free_time;
        int free_vcounts = infoMovieDetail.free_vcounts;
        int vall = infoMovieDetail.vall;
        
        String name = mInfoPlayList.name;
        int currentIndex = mInfoPlayList.currentIndex;
        long movieId = mInfoPlayList.movieId;
        History history = new History(mid, ticai, title, recordTime,
                saveTime, imgurl, vcounts, intro, info, videos, baidu_sid, sid,
                skip_before, skip_after, charge, free_time, free_vcounts,
                vall, name, movieId, currentIndex);
        ML.i("test", "history--->"+history.toString());
        MineDaoUtil.getInstance(getActivity()).save(history);
        System.out.println("onDestroy---保存历史记录");
        
        // The destroy broadcast goes out before the player itself is destroyed.
        Intent intent = new Intent("action.destroy");
        getActivity().sendBroadcast(intent);
        
        mPlayer.onDestroy();
		System.out.println("videoFragment----onDestroy");
    }
    

    @Override
    public void initViewProperty() {

        mPlayer.setVideoMode(1);
        // Registers this fragment as the player's PlayerViewCallback, so the player can call the
        // overridden methods below.
        mPlayer.setPlayerViewCallback(this);
    }

    @Override
    public void initData() {

        isChangeEpisode = false;

        // loadUrl casts mManager back to MyVideoManager, so it must stay that type.
        mManager = new MyVideoManager(getActivity(), newDataTask(null));
        UtilStatistics.Log("VideoFragment + initData()+第六步");
        // Access is checked before any URL is requested; if it is refused, nothing loads and
        // isInited stays false.
        if(checkIsCanSeePlay()){
            loadUrl(mInfoPlayList.getCurrentVideoId());
        }
    }
    

    @Override
    public void hideViews() {
        setDetailPagerView(false);
    }

    @Override
    public void restoreViews() {
        setDetailPagerView(true);
    }
    
    @Override
    public void changeEpisode(InfoPlayList pInfo) {
        // The new playlist replaces the old one before the access check, so canSee judges the new
        // episode index even when playback is then refused.
        mInfoPlayList = pInfo;
        if(checkIsCanSeePlay()){
            loadUrl(pInfo.getCurrentVideoId()); // 切换剧集
            // Marks the next URL event as an episode switch for onEvent.
            isChangeEpisode = true;
            // Episodes are shown one-based. For example, name "X" with currentIndex 2 gives "X
            // 第3集".
            String title = pInfo.name+" 第"+(pInfo.currentIndex+1)+"集";
            mPlayer.setTitle(title);
            mPlayer.mMediaControllerLarge.updateVideoTitle(title);
            mPlayer.updateVideoEpisodeState(pInfo);
            ((DetailPlayerActivity)getActivity()).setEpisodeCurrentIndex(pInfo.currentIndex+1);
        }
    }

    @Override
    public void download() {
        
        // The download is dropped without notice on a mobile network unless preference 1 reports
        // isWebload true. In other network states it always proceeds.
        boolean canMobileStateDownload = MineDaoUtil.getInstance(getActivity())
                .findPreferenceById(1)
                .isWebload();
        NetStateTool.NetState state = NetStateTool.getNetworkState(getActivity());
        if (!canMobileStateDownload && state == NetStateTool.NetState.netWorkMobile) {
            
            return;
        }
        InfoMovieDetail mInfoMovieDetial = ((DetailPlayerActivity) getActivity()).mInfoMovieDetial;
        List<InfoListDownload> tArr = new ArrayList<InfoListDownload>();
        // Builds a one-item list for the current episode only. For example, currentIndex 4 gives
        // title "5", position 4, ep 5 and name detail-title + "第5集".
        InfoListDownload tInfo = new InfoListDownload();
        tInfo.videoId = mInfoPlayList.getCurrentVideoId();
        tInfo.title = (mInfoPlayList.currentIndex + 1)+"";
        tInfo.position = mInfoPlayList.currentIndex;
        tInfo.name = mInfoMovieDetial.title+"第"+tInfo.title+"集";
        InfoBaidu tInfoBaidu = new InfoBaidu();
        tInfoBaidu.ep = tInfo.position+1;
        tInfoBaidu.f = "mp4";
        tInfoBaidu.sid = mInfoMovieDetial.baidu_sid;
        tInfo.infoBaidu = tInfoBaidu;
        tArr.add(tInfo);
        
        System.out.println("tInfo.position:"+tInfo.position);
        System.out.println("tInfoBaidu.ep:"+tInfoBaidu.ep);
        
        // 选择清晰度
        int tType = 6;
        // Stored definitions 2, 3 and 4 map to types 5, 6 and 7; any other value keeps the default
        // 6.
        switch (UtilManager.getInstance().mUtilSharedP.getDefinition()) {
        case 2:
            tType = 5;
            break;
        case 3:
            tType = 6;
            break;
        case 4:
            tType = 7;
            break;
        default:
            break;
        }
                
        DownloadGetUrlManager.getInstance().startDownload(getActivity(),tArr , tType);
        
    }

    @Override
    public void collect(MineUserInfoTool mineUserInfoTool) {
        // Passes the movie id, the one-based episode and the stored uid as strings. currentIndex+1
        // is summed before the string join, so index 0 gives "1", not "01".
        mineUserInfoTool.addCollect(mInfoPlayList.movieId+"", mInfoPlayList.currentIndex+1+"", UtilManager.getInstance().mUtilSharedP.getUid());
        
    }

    /**
     * Stores what initData, changeEpisode, download, collect and setDetailPagerView read later, so
     * it must run before any of them.
     */
    public void updateData(PlayDetailTabFragment pDetailPlayerTabFragment,
            TitleView pTitleView, InfoPlayList pInfoPlayList) {
        mDetailPlayerTabFragment = pDetailPlayerTabFragment;
        UtilStatistics.Log("第四步");
        mTitleView = pTitleView;
        mInfoPlayList = pInfoPlayList;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        UtilStatistics.Log("VideoFragmentdispatchKeyEvent第二步");
        // Delegates key handling entirely to the player and returns whether it consumed the event.
        return mPlayer.dispatchKeyEvent(event);
    }

    public void onEvent(EventPlayUrl pData) {
        UtilStatistics.Log("VideoFragmentonEvent第五步");
        HashMap<Integer, InfoVideo> tUrls = pData.data;
        // This loop only prints each key and URL; the map is passed on unchanged.
        Iterator it = tUrls.entrySet().iterator(); 
        
        while (it.hasNext()) { 
            Map.Entry<Integer, InfoVideo> entry = (Map.Entry<Integer, InfoVideo>) it.next(); 
            InfoVideo info = (InfoVideo) entry.getValue(); 
            Integer i = entry.getKey();
            System.out.println("map中的数据key："+i);
            System.out.println("map中的数据："+info.url);
        }
        UtilStatistics.umengTimeCord("获取地址时间");
        // The flag is cleared before dispatch, so only one event per changeEpisode counts as a
        // switch.
        if (isChangeEpisode) {
            isChangeEpisode = false;
            mPlayer.onEpisodeChangeCallback(tUrls);
        } else {
            play(tUrls);
        }
        
    }
        
    public void play(HashMap<Integer, InfoVideo> tUrls) {
		System.out.println("play(HashMap<Integer, InfoVideo> tUrls)");
		// Without movie detail the URLs are dropped and isInited stays false.
		if(infoMovieDetail != null){
			mPlayer.play(tUrls,mInfoPlayList,infoMovieDetail);
			isInited = true;
			System.out.println("play(HashMap<Integer, InfoVideo> tUrls)777777777777");
		}
	}

    
    /**
     * A vip above zero, or a charge of zero or less, allows play and hides the VIP text. Otherwise
     * play is allowed only when free_vcounts and free_time are both positive and the one-based
     * episode is within free_vcounts, and then the VIP text is shown. For example, with
     * free_vcounts 3, index 2 plays and index 3 is refused.
     */
    private boolean canSee() {
      
         if (activity.vip > 0) {
        	 mPlayer.hideVipText();
             System.out.println("activity.vip > 0");
             return true;
         } else{
             if(infoMovieDetail.charge <= 0){
            	 mPlayer.hideVipText();
            	 System.out.println("infoMovieDetail.charge <= 0");
                 return true;
             }else{
                 if(infoMovieDetail.free_vcounts > 0 && (infoMovieDetail.free_time > 0)){
                     if((mInfoPlayList.currentIndex+1) <= infoMovieDetail.free_vcounts){
                         mPlayer.showVipText();
                         System.out.println("mInfoPlayList.currentIndex + 1) <= infoMovieDetail.free_vcounts");
                         return true;
                     }else{
                         return false;
                     }
                 }else{
                     return false;
                 }
             }
         }
    }
    /**
     * On refusal it shows a members-only toast and hides the buffer view, then stops the inner
     * player and clears mInitialized. It returns true only when canSee does.
     */
    public boolean checkIsCanSeePlay(){
        if(!canSee()){  
			Toast.makeText(getActivity(), "只有会员才可以观看该视频", Toast.LENGTH_SHORT).show();
            if (mPlayer != null) {
            	mPlayer.hideBufferView();
                if(mPlayer.vPlayer != null){
                	mPlayer.vPlayer.stop();
                    mPlayer.vPlayer.mInitialized = false;
                }
            }
        }else{
            return true;
        }
        return false;
    }

    /**
     * Shows or hides the tab fragment and the title view together in one committed transaction;
     * both must already be set by updateData.
     */
    private void setDetailPagerView(boolean isShow) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (isShow) {
            ft.show(mDetailPlayerTabFragment);
            mTitleView.setVisibility(View.VISIBLE);
        } else {
            ft.hide(mDetailPlayerTabFragment);
            mTitleView.setVisibility(View.GONE);
        }
        ft.commit();
    }

    /**
     * Sets the playlist's baidu_sid and one-based episode on the manager before loadPlayUrl, then
     * updates the host's small title from the same playlist.
     */
    private void loadUrl(long pVideoId) {
        System.out.println("loadUrl--videoId:"+pVideoId);
        UtilStatistics.Log("VideoFragment + loadUrl()+第七步");
        ((MyVideoManager) mManager).setSidAndEp(mInfoPlayList.baidu_sid,
                String.valueOf(mInfoPlayList.currentIndex+1));
        mManager.loadPlayUrl(pVideoId);
        ((DetailPlayerActivity)getActivity()).setSmallTitle(mInfoPlayList);
    }
}
