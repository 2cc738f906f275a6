/*
 * One row of the search result list, built from the search_list_item layout and showing the title
 * of the bound movie.
 */
package com.obteren.android.phone.bin.search.view;

import android.content.Context;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.data.BaseInfo;
import com.obteren.android.phone.framework.view.BaseHolderView;
import com.obteren.android.phone.share.info.InfoMovieBase;

/**
 * 搜索数据项界面
 */
public class SearchResultHView extends BaseHolderView {

    @InjectView(R.id.search_result_item_name)
    TextView textName;

    public SearchResultHView(Context context) {
        super(context, R.layout.search_list_item);
    }

    @Override
    protected void bindData(BaseInfo po, int position) {
        InfoMovieBase tInfo = (InfoMovieBase)po;
        textName.setText(tInfo.title);
    }
}
