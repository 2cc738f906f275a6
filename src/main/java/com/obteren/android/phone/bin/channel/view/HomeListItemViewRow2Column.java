/*
 * Lays out two movie cells side by side as one list row. The constructor creates both cells, and
 * setImgParams passes one image size to each. setData fills or hides the cell chosen by position:
 * 0 is the left cell and 1 is the right.
 */
package com.obteren.android.phone.bin.channel.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.info.InfoMovieBase;

public class HomeListItemViewRow2Column extends LinearLayout {
    protected LinearLayout     mLinColumn;
    protected HomeListItemViewRowItem mView1, mView2;
    private Context mContext;

    public HomeListItemViewRow2Column(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public void setImgParams(int pImgWidth, int pImgHeight) {

        if (mView1 != null) {
            mView1.setImgParams(pImgWidth, pImgHeight);
        }
        if (mView2 != null) {
            mView2.setImgParams(pImgWidth, pImgHeight);
        }
    }

    public void setData(InfoMovieBase pInfo, int pPositon) {
        switch (pPositon) {
            case 0:
                if (pInfo == null) {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so a lone movie
                    // keeps its width and place.
                    mView1.setVisibility(INVISIBLE);
                } else {
                    mView1.setVisibility(VISIBLE);
                    mView1.setData(pInfo);
                }
                break;
            case 1:
                if (pInfo == null) {
                    mView2.setVisibility(INVISIBLE);
                } else {
                    mView2.setVisibility(VISIBLE);
                    mView2.setData(pInfo);
                }
                break;

            // Positions other than 0 and 1 are ignored.
            default:
                break;

        }
    }

    protected void initView() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams tParmas = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The left cell's right margin is the same grid_horizontal_spacing that the adapter
        // subtracts when sizing images, rounded to whole pixels.
        int tSpace = Math.round(mContext.getResources().getDimension(
                R.dimen.grid_horizontal_spacing));
        tParmas.rightMargin = tSpace;
        LayoutParams tParmasRight = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mView1 = new HomeListItemViewRowItem(mContext);
        mView2 = new HomeListItemViewRowItem(mContext);
        this.addView(mView1, tParmas);
        // The left cell is added first, so setData's position 0 refers to mView1.
        this.addView(mView2, tParmasRight);

    }

}
