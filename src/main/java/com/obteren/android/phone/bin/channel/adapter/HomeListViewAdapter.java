/*
 * Feeds a list view with rows of two movies each. setData folds the flat InfoMovieBase list into
 * InfoItem pairs, and getView passes each pair to a HomeListItemViewRow2Column, which leaves the
 * right cell empty on an odd count. The constructor computes one image size, which every new row
 * receives before its data is bound.
 */
package com.obteren.android.phone.bin.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.channel.view.HomeListItemViewRow2Column;
import com.obteren.android.phone.share.info.InfoMovieBase;
import com.obteren.android.phone.util.UtilFit;
import com.obteren.android.phone.util.UtilManager;

import java.util.ArrayList;

public class HomeListViewAdapter extends BaseAdapter {

    private ArrayList<InfoItem> mArrData;
    private Context mContext;

    private int mImgWidth;

    private int mImgHeight;

    public HomeListViewAdapter(Context ctx) {
        mContext = ctx;
        mArrData = new ArrayList<InfoItem>();
        setImgParams();
    }

    /**
     * Replaces all rows, rounding the row count up: 5 movies give 3 rows, (0,1), (2,3) and
     * (4,null), and an empty list gives no rows.
     */
    public void setData(ArrayList<InfoMovieBase> pArrData) {
        mArrData.clear();
        int tCount;
        if (pArrData.size() % 2 == 0) {
            tCount = pArrData.size() / 2;
        } else {
            tCount = pArrData.size() / 2 + 1;
        }
        for (int i = 0; i < tCount; i++) {
            InfoItem tInfo = new InfoItem();
            tInfo.info1 = pArrData.get(i * 2);
            if (i * 2 + 1 >= pArrData.size()) {
                tInfo.info2 = null;
            } else {
                tInfo.info2 = pArrData.get(i * 2 + 1);
            }
            mArrData.add(tInfo);
        }

    }

    class InfoItem {

        InfoMovieBase info1;

        InfoMovieBase info2;
    }

    @Override
    public int getCount() {
        return mArrData.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeListItemViewRow2Column tView;
        // Image size is set only on new rows, since recycled rows already carry the shared size,
        // which never changes after construction.
        if (convertView == null) {
            convertView = new HomeListItemViewRow2Column(mContext);
            tView = (HomeListItemViewRow2Column) convertView;
            tView.setImgParams(mImgWidth, mImgHeight);
        } else {
            tView = (HomeListItemViewRow2Column) convertView;

        }

        InfoItem tInfo = mArrData.get(position);
        // A null info2 makes the row hide its right cell, so a recycled row does not keep showing
        // the previous pair's second movie.
        tView.setData(tInfo.info1, 0);
        tView.setData(tInfo.info2, 1);
        return convertView;
    }

    private void setImgParams() {
        // Usable width is the screen width less the gap between cells and both side margins,
        // truncated to int, and each cell gets half: 1080 - 20 - 30 - 30 = 1000 gives 500.
        int tTotal = (int) (UtilManager.getInstance().mUtilPhone
                .getScreenWidth()
                - mContext.getResources().getDimension(
                        R.dimen.grid_horizontal_spacing)
                - mContext.getResources().getDimension(R.dimen.grid_margin_left)
                - mContext.getResources().getDimension(R.dimen.grid_margin_right));
        mImgWidth = tTotal / 2;
        // Height comes from UtilFit, given the grid item's height and width dimensions and the
        // computed cell width.
        mImgHeight = UtilFit
                .getInstance(mContext)
                .getImageHeight(
                        mContext.getResources().getDimension(
                                R.dimen.grid_item_height),
                        mContext.getResources()
                                .getDimension(R.dimen.grid_item_width),
                        mImgWidth);
    }

}
