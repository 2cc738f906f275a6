/*
 * Lists recent playback records from local storage and resumes playback for the one the user taps.
 * Each onResume calls fillView, which builds a new adapter, reloads historyList from MineDaoUtil,
 * reapplies the current edit mode and sets the adapter on lst, so the list is rebuilt every time
 * the fragment returns. A click splits the record's videos string into ids and copies the record
 * into an InfoMovieDetail and an InfoPlayList. It then deletes the record from storage by id and
 * starts DetailPlayerActivity with both objects and the user's login and vip state. The parent
 * fragment calls setModeEdit to switch the adapter's edit mode.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.detail.DetailPlayerActivity;
import com.obteren.android.phone.bin.detail.info.InfoPlayList;
import com.obteren.android.phone.bin.my.UserManager;
import com.obteren.android.phone.news.mine.adapter.NewMyHistoryListAdapter;
import com.obteren.android.phone.news.mine.entity.History;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;
import com.obteren.android.phone.share.info.InfoMovieDetail;

import java.util.List;

public class NewMyHistoryListFragment extends NewBaseFragment {

    /**
     * Static, so every instance of this fragment shares one list, and the most recent fillView
     * replaces it for all of them.
     */
    private static List<History> historyList;
    @InjectView(R.id.history_lst)
    ListView lst;
    /**
     * Null until the first onResume, and setModeEdit calls it without a check.
     */
    NewMyHistoryListAdapter adapter;
    private boolean isModeEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.news_my_history_list);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initConfig() {

    }

    @Override
    protected void findViewById() {

    }

    @Override
    public void onResume() {
        super.onResume();
        fillView();
    }

    @Override
    protected void setListener() {
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The position indexes historyList directly, which is the same list handed to the
                // adapter in fillView.
                if (historyList != null) {
                    History history = historyList.get(position);
                    ML.i("test", "NewMyHistoryListFragment history:" + history.toString());
                    ML.i("test", "NewMyHistoryListFragment getVideos:" + history.getVideos());
                    // The videos string "12-34-56" becomes the ids 12, 34 and 56. An empty string
                    // splits into one empty piece, and Long.parseLong on it throws
                    // NumberFormatException.
                    String[] arr = history.getVideos().split("-");
                    long videos[] = new long[arr.length];
                    for (int i = 0; i < arr.length; i++) {
                        videos[i] = Long.parseLong(arr[i]);
                    }

                    InfoMovieDetail mInfoMovieDetial = new InfoMovieDetail();
                    mInfoMovieDetial.mid = history.getMid();
                    mInfoMovieDetial.title = history.getTitle();
                    mInfoMovieDetial.imgurl = history.getImgurl();
                    mInfoMovieDetial.vcounts = history.getVcounts();
                    mInfoMovieDetial.intro = history.getIntro();
                    mInfoMovieDetial.info = history.getInfo();
                    // The same array instance is given to both the detail object and the play
                    // list.
                    mInfoMovieDetial.videos = videos;
                    mInfoMovieDetial.baidu_sid = history.getBaidu_sid();
                    mInfoMovieDetial.sid = history.getSid();
                    mInfoMovieDetial.skip_before = history.getSkip_before();
                    mInfoMovieDetial.skip_after = history.getSkip_after();
                    mInfoMovieDetial.charge = history.getCharge();
                    mInfoMovieDetial.free_time = history.getFree_time();
                    mInfoMovieDetial.free_vcounts = history.getFree_vcounts();
                    mInfoMovieDetial.vall = history.getVall();
                    mInfoMovieDetial.ticai = history.getTicai();

                    InfoPlayList mInfoPlayList = new InfoPlayList();
                    mInfoPlayList.name = history.getName();
                    mInfoPlayList.movieId = history.getMovieId();
                    mInfoPlayList.videos = videos;
                    mInfoPlayList.currentIndex = history.getCurrentIndex();
                    mInfoPlayList.baidu_sid = history.getBaidu_sid();
                    mInfoPlayList.skip_before = history.getSkip_before();
                    mInfoPlayList.skip_after = history.getSkip_after();

                    // The record is removed from storage before the player starts. historyList
                    // still holds it until the next fillView.
                    MineDaoUtil.getInstance(getActivity()).deleteRecordById(
                            history.getId());

                    Intent it = new Intent(getActivity(),
                            DetailPlayerActivity.class);
                    it.putExtra("info2", mInfoMovieDetial);
                    it.putExtra("info", mInfoPlayList);
                    // Login state and vip level are read from UserManager's static fields at the
                    // moment of the click.
                    it.putExtra("isLogin", UserManager.isLogin);
                    it.putExtra("vip", UserManager.vipLevel);
                    getActivity().startActivity(it);
                }
            }
        });
    }

    /**
     * The flag is stored so that the next fillView applies the same mode to its new adapter.
     */
    public void setModeEdit(boolean isModeEdit) {
        this.isModeEdit = isModeEdit;
        adapter.setModeEdit(isModeEdit);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void processLogic() {

    }

    private void fillView() {
        adapter = new NewMyHistoryListAdapter(getActivity());
        // The list is reloaded from storage on each call, so records deleted by an earlier click
        // are gone once the fragment resumes.
        historyList = MineDaoUtil.getInstance(getActivity()).findLast10Record();
        adapter.setDate(historyList);
        adapter.setModeEdit(isModeEdit);
        lst.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
