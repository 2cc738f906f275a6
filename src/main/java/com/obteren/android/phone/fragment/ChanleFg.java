/*
 * Builds a filter tab strip whose tabs are linked one-to-one with ViewPager pages, and keeps the
 * chosen filter in the static typeKey and pubdateKey. initFg shows the loading state and asks
 * ChannelData to load its config; ChannelData answers through updateUi. updateFilterData then
 * stores the "type" and "pubdate" option lists and passes the list for the current mode to initUi.
 * initUi creates one Itemfragment page and one tab per option. Tab clicks, page selection and the
 * changeType toggle all update the keys, and failure callbacks switch the error view to a
 * no-network message.
 */
package com.obteren.android.phone.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.adapter.ViewPargerAdpt;
import com.obteren.android.phone.data.ChannelData;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.BsAppInfo;
import com.obteren.android.phone.obj.ChanlFiltConfigInfo;
import com.obteren.android.phone.obj.ChanlFiltConfigItemInfo;
import com.obteren.android.phone.obj.ChanlFilterInfo;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.utils.CommonUtil;
import com.obteren.android.phone.utils.Util;
import com.obteren.android.phone.view.pagerindicator.LazyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ChanleFg extends ChanlTabsFg implements UILis,
        View.OnClickListener, AdapterView.OnItemClickListener {

    private MyAdapter adapter;
    private ArrayList<Itemfragment> fragmentsList;

    /**
     * Option lists from the config, kept so the changeType toggle can rebuild tabs without loading
     * again.
     */
    private ArrayList<ChanlFiltConfigItemInfo> typesList;
    private ArrayList<ChanlFiltConfigItemInfo> pubdateList;
    /**
     * Public static, so every instance and any reader outside this class share one current value;
     * onCreate resets both to "all".
     */
    public static String typeKey = "all";
    public static String pubdateKey = "all";
    private ChanlFilterInfo mChanConfigInfo;
    /**
     * True while the tabs show typesList and clicks set typeKey; false while they show pubdateList
     * and clicks set pubdateKey.
     */
    private boolean isType = true;
    private ChannelData mChannelD = new ChannelData(this);

    /**
     * Config keys that updateFilterData compares against each entry's key to find the two option
     * lists.
     */
    private String typeStr = "type";
    private String pubdateStr = "pubdate";
    /**
     * Index of the tab currently drawn in the selected colour; it is reset to 0 whenever the tabs
     * are rebuilt, because initUi highlights tab 0.
     */
    private int idex = 0;
    List<ChanlFiltConfigItemInfo> mList;
    private static final String mPage = "ChanleFg";

    private int leftScrlOldIndex = -1;

    private int rightScrlOldIndex = -1;

    /**
     * Pixel width given to each tab and to the sliding indicator; initUi computes it.
     */
    private int tabItemWidth;

    private int tabListSize;

    private List<String> dataList = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
        super.onCreate(savedInstanceState);
        typeKey = "all";
        pubdateKey = "all";
    }

    @Override
    protected void initFg() {
        super.initFg();
        if (mErrorView != null) {
            // Showing the view first, then setting the loading state, makes sure the loading
            // indicator is actually visible.
            showNotDataEmpty();
            mErrorView.changeEmptyViewToLoading();
        }
        changeType.setOnClickListener(this);
        fragmentsList = new ArrayList<Itemfragment>();
        // Results arrive asynchronously through updateUi, onFailed or onDataException on this
        // instance, which was passed to ChannelData.
        mChannelD.loadConfig();
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changeType:
                chanel_tag_item_line.setVisibility(View.GONE);
                // The label names the mode the next click will switch to. Example: in type mode a
                // click sets the label to 类型, sets isType to false, resets pubdateKey and rebuilds
                // from pubdateList; typeKey keeps its value.
                if (isType) {
                    // 类型1，年代0
                    changeType.setText("类型");
                    isType = false;
                    pubdateKey = "all";
                    idex = 0;
                    initUi(pubdateList);
                } else {
                    changeType.setText("年份");
                    isType = true;
                    typeKey = "all";
                    idex = 0;
                    initUi(typesList);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    public void updateUi(Object pInfo) {
        // Ignores null and anything that is not a BsAppInfo; the tag then selects how the result
        // is handled.
        if (pInfo == null || !(pInfo instanceof BsAppInfo)) {
            return;
        }
        BsAppInfo bsInfo = (BsAppInfo) pInfo;
        switch (bsInfo.tag) {
            case 1:
                // A result with tag 1 must be a ChanlFilterInfo, or this cast throws
                // ClassCastException.
                mChanConfigInfo = (ChanlFilterInfo) pInfo;
                hideEmpty();
                updateFilterData(mChanConfigInfo);
                break;
        }

    }

    public void updateFilterData(ChanlFilterInfo pChanConfigInfo) {
        mChanConfigInfo = pChanConfigInfo;
        // A null config or empty data leaves the tabs unchanged.
        if (mChanConfigInfo != null && mChanConfigInfo.data.size() > 0) {
            for (ChanlFiltConfigInfo mCtInfo : mChanConfigInfo.data) {
                String mCtKeyStr = mCtInfo.key;
                // Entries whose key is null or empty are skipped, because they can match neither
                // option list.
                if (mCtKeyStr == null || mCtKeyStr.equals("")) {
                    continue;
                }
                // 设置默认选中
                if (mCtKeyStr.equals(typeStr)) {
                    // The first option is the default choice; an empty options list would throw
                    // here.
                    mCtInfo.options.get(0).checked = true;
                    typesList = mCtInfo.options;
                    // Only the list for the current mode is drawn now; the other is only stored
                    // for a later toggle.
                    if (isType) {
                        initUi(typesList);
                    }
                    System.out.println("type : " + typesList.size());
                } else if (mCtKeyStr.equals(pubdateStr)) {
                    mCtInfo.options.get(0).checked = true;
                    pubdateList = mCtInfo.options;
                    if (!isType) {
                        initUi(pubdateList);
                    }
                    System.out.println("pubdate : " + pubdateList.size());
                }
            }
        }
    }

    private void initUi(ArrayList<ChanlFiltConfigItemInfo> list) {

        // mList is set before the null check, so the tab click listeners and MyAdapter always read
        // the list that was drawn last.
        mList = list;

        if (layout == null)
            return;

        tabListSize = list.size();
        // With one option or none the strip is hidden, but the pages are still built.
        if (tabListSize <= 1) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }

        fragmentsList.clear();
        layout.removeAllViews();
        viewPager.removeAllViews();

        // More than six options: each tab gets a sixth of the screen and the strip grows to fit
        // all of them, so it scrolls. Example: screen 1080 px with 9 options gives 180 px per tab
        // and a 1620 px strip.
        if (tabListSize > 6) {
            tabItemWidth = CommonUtil.getScreenWidth(activity) / 6;
            layout.getLayoutParams().width = tabItemWidth * tabListSize;
        } else {
            // Six options or fewer share the screen width evenly, for example 4 options on 1080 px
            // give 270 px each.
            tabItemWidth = CommonUtil.getScreenWidth(activity) / tabListSize;
            layout.getLayoutParams().width
                    = Globals.widthPixels;
        }

        // The indicator is one tab wide and moves back to tab 0 with the scroll position, because
        // the new list may differ from the old one.
        chanel_tag_item_line.getLayoutParams().width = (tabItemWidth);
        //大滑块需要恢复到初始状态
        chanel_tag_item_line.setTranslationX(0);
        scrollView.scrollTo(0, 0);

        for (int i = 0; i < tabListSize; i++) {

            // One page per option, in the same order, so tab index, page index and list index
            // always match.
            Itemfragment homeItemfragment = new Itemfragment();
            fragmentsList.add(homeItemfragment);
            LinearLayout linearLayout = (LinearLayout) View.inflate(activity,
                    R.layout.ll_item, null);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    tabItemWidth, LinearLayout.LayoutParams.MATCH_PARENT));

            TextView tv = (TextView) (linearLayout.findViewById(R.id.tv));
            tv.setTextSize(17f);
            tv.setGravity(Gravity.CENTER);
            // Tab 0 starts in the selected colour, which matches idex being 0 and the pager
            // starting on item 0.
            if (i == 0) {
                tv.setTextColor(Color.parseColor("#222222"));
            } else {
                tv.setTextColor(Color.parseColor("#777777"));
            }

            // The text view is a fixed 170 px wide and single-line, so long names are cut rather
            // than widening the tab.
            tv.setLayoutParams(new LinearLayout.LayoutParams(170,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            tv.setSingleLine();

            changeType.setVisibility(View.VISIBLE);
            horizontal_line.setVisibility(View.VISIBLE);
            ivview.setVisibility(View.VISIBLE);

            tv.setText(list.get(i).name);
            // The view id holds the tab index; the click handler uses it both as the mList index
            // and as the page number.
            linearLayout.setId(i);
            layout.addView(linearLayout);
            linearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Id 0 is the "all" tab and clears both keys; other tabs set only the key for
                    // the current mode.
                    if (v.getId() == 0) {
                        // 当前选中为“全部”
                        typeKey = "all";
                        pubdateKey = "all";
                    } else {
                        if (isType)
                            typeKey = mList.get(v.getId()).key;
                        else
                            pubdateKey = mList.get(v.getId()).key;
                    }

                    viewPager.setCurrentItem(v.getId());
                }
            });

        }

        chanel_tag_item_line.setVisibility(View.VISIBLE);

        if (viewPager != null && getActivity() != null) {
            FragmentManager supportFragmentManager = getActivity()
                    .getSupportFragmentManager();
            if (supportFragmentManager != null) {

                // The adapter gets the list that was just filled, so page count equals tab count.
                viewPager.setAdapter(new ViewPargerAdpt(
                        supportFragmentManager, fragmentsList));

                MyOnPageChangeListener myOnPageChangeListener = new MyOnPageChangeListener();
                viewPager.setOnPageChangeListener(myOnPageChangeListener);

                viewPager.setCurrentItem(0);

            }
        }
    }

    /**
     * Keeps the tab strip in step with the ViewPager: it moves the indicator while paging and
     * scrolls and recolours the tabs when a page is selected.
     */
    public class MyOnPageChangeListener implements LazyViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

            // Uses the page index directly as the child index in layout, which holds because each
            // page has a tab at the same position.
            float childX = layout.getChildAt(arg0).getX();

            // 滑块左移的距离
            Util.setChanlTabMove(chanel_tag_item_line, childX, arg2);
        }

        @Override
        public void onPageSelected(int position) {

            // locations[0] is the selected tab's left edge in screen pixels.
            View view = layout.getChildAt(position);
            int[] locations = new int[2];
            view.getLocationOnScreen(locations);
            int x = locations[0];

            // Going forward scrolls that edge to the left of the strip; going back keeps one tab
            // visible before it. Example with 180 px tabs: a tab at x=540 forward scrolls by 540;
            // a tab at x=0 backward scrolls by -180.
            if (position > idex) {
                scrollView.scrollBy(x, 0);
            } else {
                scrollView.scrollBy(x - tabItemWidth, 0);
            }


            if (position == 0) {
                // 当前选中为“全部”
                typeKey = "all";
                pubdateKey = "all";
            } else {
                // Reads the key from the stored list for the current mode; this matches mList
                // because initUi is only called with these lists.
                if (isType) {
                    typeKey = typesList.get(position).key;
                } else {
                    pubdateKey = pubdateList.get(position).key;
                }
            }

            // The tab at idex loses the selected colour before the new tab gets it; idex is then
            // updated so the next selection greys the right tab.
            TextView oldTv = (TextView) layout.getChildAt(idex).findViewById(R.id.tv);
            oldTv.setTextColor(Color.parseColor("#777777"));

            TextView newTv = (TextView) layout.getChildAt(position).findViewById(R.id.tv);
            newTv.setTextColor(Color.parseColor("#222222"));

            idex = position;

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    @Override
    public void onDataException(String dataException) {
        // A malformed response and a network failure differ only in the message string shown.
        showNotNetEmpty(R.string.data_exception_str);
    }

    @Override
    public void onFailed(Throwable t, int errorNo, String strMsg) {
        showNotNetEmpty(R.string.no_net_str);
    }

    @Override
    public void onLoading(long count, long current) {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPage);
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPage);
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onDestroy() {
        System.out.println("ChanleFg.....");
        super.onDestroy();
        UtilsManager.getInstance().mUtilActivity.removeActivityFromStack(activity);
    }

    private void showNotDataEmpty() {
        // Moves the error view into the loaded state only when it is not already visible.
        if (mErrorView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.changeEmptyViewToLoaded();
        }
    }

    private void showNotNetEmpty(int pMsgId) {
        // Always forces the view visible, because it may have been hidden after an earlier
        // successful load.
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.changeEmptyViewToNoNet(pMsgId);

    }

    private void hideEmpty() {
        if (mErrorView.getVisibility() != View.GONE) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * List adapter over mList that shows each option's name in the ll_item layout; it reuses
     * convertView when one is given.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null)
                convertView = View.inflate(activity, R.layout.ll_item, null);

            TextView tv = (TextView) convertView.findViewById(R.id.tv);
            tv.setText(mList.get(position).name);

            return convertView;
        }

    }

}
