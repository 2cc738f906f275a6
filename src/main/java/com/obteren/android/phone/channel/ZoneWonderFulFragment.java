/*
 * Shows a list of recommended plays chosen from the user's viewing history and opens a detail
 * screen for a tapped one. processLogic reads the top genres from MineDaoUtil and asks
 * MineUserInfoTool for recommendations with the user id. The answer arrives through one of the two
 * callbacks registered in onCreate. A successful answer replaces list, which both the adapter and
 * onItemClick read, and either outcome hides the progress bar.
 */
package com.obteren.android.phone.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.UidManager;
import com.obteren.android.phone.bin.detail.DetailFragment;
import com.obteren.android.phone.news.mine.adapter.RecommendPlayAdapter;
import com.obteren.android.phone.news.mine.entity.RecPlay;
import com.obteren.android.phone.news.mine.fragment.NewBaseFragment;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;
import com.obteren.android.phone.news.mine.tool.MineUserInfoTool;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.obteren.android.phone.share.view.TitleView;

import java.util.List;

public class ZoneWonderFulFragment extends NewBaseFragment implements
        AdapterView.OnItemClickListener, MineUserInfoTool.RecommondCallBack {

    /**
     * Left package-private because the view injector assigns these fields directly.
     */
    @InjectView(R.id.recommendFragmentListView)
    ListView listView;
    @InjectView(R.id.recommondTitleView)
    TitleView titleView;
    @InjectView(R.id.recommondProgress)
    ProgressBar progress;

    private RecommendPlayAdapter recommendPlayAdapter;

    private MineUserInfoTool mineUserInfoTool;

    /**
     * Null until the first successful callback, and onItemClick indexes this same list.
     */
    private List<RecPlay> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mineUserInfoTool = new MineUserInfoTool(getActivity());
        mineUserInfoTool.setRecommondCallBack(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState,
                R.layout.news_recommend_fragment);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        RecPlay recPlay = list.get(position);
        Bundle tData = new Bundle();
        tData.putLong("id", recPlay.getMid());
        SharedFragmentActivity.startFragmentActivity(
                getActivity(), DetailFragment.class, tData);
    }

    @Override
    public void onClick(View v) {
        // Closes the hosting activity; only the title's left image is registered for this.
        getActivity().finish();
    }

    @Override
    protected void initConfig() {

    }

    @Override
    protected void findViewById() {
        titleView.setTitle("精彩推荐");
        titleView.showLeftImg();
        titleView.hideLeftTxt();
        // The title is set up but then hidden, so its left image, wired to onClick, cannot be
        // tapped while the title stays gone.
        titleView.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(this);
        titleView.mImgLeft.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Created before any data exists, while list is still null; the recommendations are passed
        // in later through updateAdapter.
        recommendPlayAdapter = new RecommendPlayAdapter(getActivity(), list);
        listView.setAdapter(recommendPlayAdapter);
        // The history count is only printed and not used further.
        int count = MineDaoUtil.getInstance(getActivity()).findHistory();
        System.out.println("历史记录长度：" + count);
        String recString = MineDaoUtil.getInstance(getActivity())
                .getTop3Type2String();
        System.out.println("推荐的题材：" + recString);
        if (!TextUtils.isEmpty(recString)) {
            System.out.println("recString:" + recString);
            // Drops one trailing comma before the genre list is sent, e.g. "a,b," becomes "a,b".
            if (recString.endsWith(",")) {
                recString = recString.substring(0, recString.length() - 1);
            }
            mineUserInfoTool.getRecommond(UidManager.getInstance()
                    .getUid(), recString);
        } else {
            // With no genre history, a fixed fallback category string is sent instead.
            mineUserInfoTool.getRecommond(UidManager.getInstance()
                    .getUid(), "全部");
        }
    }

    @Override
    public void recommondCallBackDataCallBack(Object obj, boolean sucess) {
        progress.setVisibility(View.GONE);
        if (sucess) {
            // On success obj is the result list; on failure the same parameter carries the message
            // text.
            list = (List<RecPlay>) obj;
            recommendPlayAdapter.updateAdapter(list);
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), (String) obj, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void recommondCallBackFailedByNet(String error) {
        progress.setVisibility(View.GONE);
        if (getActivity() != null) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_LONG)
                    .show();
        }
    }
}
