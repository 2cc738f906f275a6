/*
 * Search screen: each non-empty edit of the query box asks SearchManager for results, and the
 * outcome comes back as EventBus events handled by the two onEvent methods. EventSearch fills the
 * list adapter with SearchResultHView rows or shows the empty text, and EventError shows a toast.
 * Bus registration runs from onResume to onStop, and Umeng page tracking runs from onResume to
 * onPause. Tapping a result opens that item's own fragment, and the back button hides the keyboard
 * and finishes the activity.
 */
package com.obteren.android.phone.bin.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.search.view.SearchResultHView;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.framework.view.HolderViewAdapter;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventSearch;
import com.obteren.android.phone.share.info.InfoMovieBase;
import com.obteren.android.phone.util.UtilManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 搜索 Fragment
 */
public class SearchFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Page name reported to Umeng; start and end must use the same string to pair up.
     */
    private static final String mPage = "SearchFragment";

    private SearchManager mManager;
    private HolderViewAdapter mAdp;
    private ArrayList<InfoMovieBase> mArrData;

    @InjectView(R.id.search_title_back)
    TextView mTxtBack;

    @InjectView(R.id.search_title_edt)
    EditText mEdtMsg;

    @InjectView(R.id.search_empty_txt)
    TextView mTxtEmpty;

    @InjectView(R.id.search_result_lst)
    ListView mLstResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.search);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Stays registered through onPause and is only unregistered in onStop.
            EventBus.register(this);
        } catch (Exception pE) {
            // 已注册，重复注册则抛出异常
        }
        // 统计页面
        MobclickAgent.onPageStart(mPage);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 统计页面结束
        MobclickAgent.onPageEnd(mPage);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            EventBus.unregister(this);
        } catch (Exception pE) {
            // 未注册，防止重复注销抛出异常
        }
    }

    @Override
    public void initViewProperty() {
        mTxtBack.setOnClickListener(this);

        mEdtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String tQuery = s.toString();
                // Clearing the box sends no request, so the previous results stay on screen.
                if (!TextUtils.isEmpty(tQuery)) {
                    // While a request is running, SearchManager keeps the latest query and sends
                    // it when that request ends.
                    loadData(tQuery);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        mAdp = new HolderViewAdapter(getActivity());
        mLstResult.setAdapter(mAdp);

        mLstResult.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        mArrData = new ArrayList<InfoMovieBase>();
        // The manager owns one DataTask for the whole screen and reuses it for every query.
        mManager = new SearchManager(newDataTask(null));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_title_back:
                UtilManager.getInstance().mUtilPhone.hideSoft(mEdtMsg);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the item from the adapter, which holds the list fillView last set.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((InfoMovieBase)mAdp.getItem(position)).startFragment(getActivity());
    }

    /**
     * 搜索返回数据
     *
     * @param pData 搜索返回数据
     */
    public void onEvent(EventSearch pData) {
        // SearchManager posts EventSearch only on success, but this check also covers a null event
        // or payload.
        if (pData != null && pData.data != null && pData.data.success) {
            // Replaces rather than appends, so each search shows only its own results.
            mArrData = pData.data.data;
            fillView();
        } else {
            showToast("搜索失败");
        }
    }

    /**
     * 异常信息
     *
     * @param pError
     */
    public void onEvent(EventError pError) {
        // These include SearchManager's empty-response and failed-parse messages.
        showToast(pError.errorMsg);
    }

    private void loadData(String pQuery) {
        mManager.loadSearch(pQuery);
    }

    private void fillView() {
        // Holder class and data are set together before notifying so rows are bound as
        // SearchResultHView; with zero results the list is hidden and the empty text shown
        // instead.
        if (mArrData.size() > 0) {
            mAdp.setHolderViews(SearchResultHView.class);
            mAdp.setData(mArrData);
            mAdp.notifyDataSetChanged();

            mTxtEmpty.setVisibility(View.GONE);
            mLstResult.setVisibility(View.VISIBLE);
        } else {
            mTxtEmpty.setVisibility(View.VISIBLE);
            mLstResult.setVisibility(View.GONE);
        }
    }
}
