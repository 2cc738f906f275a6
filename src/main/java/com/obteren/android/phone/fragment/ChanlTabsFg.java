/*
 * Base fragment that owns the views of the channel_fg layout and does the lifecycle work its
 * subclass shares. ChanlTabsFg$$ViewInjector fills the annotated fields. onCreate pushes the host
 * activity onto the UtilsManager activity stack, and both onDestroyView and onDestroy remove it.
 * onResume and onPause report page start and end to Umeng under mPage. initFg sets up the title
 * bar, and loadData puts the error view into its loading state.
 */
package com.obteren.android.phone.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.ChanlFilterInfo;
import com.obteren.android.phone.obj.MRtnData;
import com.obteren.android.phone.obj.MvBsInfo;
import com.obteren.android.phone.view.ErrorV;
import com.obteren.android.phone.view.pagerindicator.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ChanlTabsFg extends BsFragment {

    /**
     * The injector sets these fields from the ids in the annotations; until it runs they are null.
     */
    @InjectView(R.id.home_emptyview)
    ErrorV mErrorView;
    @InjectView(R.id.viewparger_home)
    MyViewPager viewPager;
    @InjectView(R.id.ll_shouyebiaoqian)
    LinearLayout layout;
    @InjectView(R.id.horizontalScrollView_home)
    HorizontalScrollView scrollView;
    @InjectView(R.id.changeType)
    TextView changeType;
    @InjectView(R.id.horizontal_line)
    View horizontal_line;
    @InjectView(R.id.ivview)
    ImageView ivview;
    @InjectView(R.id.chanel_tag_item_line)
    ImageView chanel_tag_item_line;

    private ArrayList<MRtnData> itemList;
    private ArrayList<String> list;
    /**
     * Filter keys default to "all", meaning no filter value is chosen; ChanleFg declares static
     * fields with the same names that hide these.
     */
    private String typeKey = "all";
    private String pubdateKey = "all";
    private int pageKey = 1;
    private ArrayList<Fragment> fragmentsList;
    private ChanlFilterInfo mChanConfigInfo;
    private int totalPage = 0;
    private boolean isReFresh = false;// 刷新标志
    private boolean isWonderful = false;
    private boolean isType = true;

    private ArrayList<MvBsInfo> mData = new ArrayList<MvBsInfo>();
    /**
     * Page name sent to Umeng in onResume and onPause; ChanleFg reports under its own constant
     * instead.
     */
    private static final String mPage = "ChanlFg";
    private int idex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View mView = View.inflate(getActivity(), R.layout.channel_fg, null);
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }

        }
        // The view that is returned comes from BsFragment's onCreateView for the same layout id,
        // not from the view inflated above.
        return super.onCreateView(R.layout.channel_fg, inflater, container,
                savedInstanceState);
    }

    @Override
    protected void initFg() {
        TitleManager.getInstance().init(activity);
        TitleManager.getInstance().showChannelTitle("频道");
    }

    @Override
    protected void loadData() {
        // If the error view has not been injected yet, this step is skipped.
        if (mErrorView != null) {
            mErrorView.changeEmptyViewToLoading();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the activity that onCreate pushed; onDestroy removes it from the stack as well.
        UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end is sent before the session pause, the reverse of onResume's
        // start-then-resume order.
        MobclickAgent.onPageEnd(mPage);
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPage);
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onDestroy() {
        System.out.println("ChanlTabsFg.....");
        super.onDestroy();
        UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);

    }

}
