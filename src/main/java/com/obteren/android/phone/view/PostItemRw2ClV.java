/*
 * Lays out one row of two poster cards, left and right, with no title. setData hides or fills one
 * card by position: 0 is left, 1 is right, and any other value is ignored.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obteren.android.phone.R;
import com.obteren.android.phone.obj.MvBsInfo;

public class PostItemRw2ClV extends LinearLayout {
    protected RelativeLayout home_item_Left;
    protected RelativeLayout home_item_right;
    private Context mContext;
    private PostItemV view1;
    private PostItemV view2;

    public PostItemRw2ClV(Context pContext) {
        super(pContext);
        mContext = pContext;
        initView();
    }

    /**
     * Visibility is set on the PostItemV itself rather than on its slot; a null item makes the
     * card INVISIBLE, so the slot keeps its space.
     */
    public void setData(MvBsInfo pInfo, int pPositon) {
        switch (pPositon) {
        case 0:
            if (pInfo == null) {
                view1.setVisibility(View.INVISIBLE);
            } else {
                view1.setVisibility(View.VISIBLE);
                view1.setData(pInfo);
            }

            break;
        case 1:
            if (pInfo == null) {
                view2.setVisibility(View.INVISIBLE);
            } else {
                view2.setVisibility(View.VISIBLE);
                view2.setData(pInfo);
            }

            break;
        }
    }

    /**
     * After the row layout is added, each slot gets one newly created PostItemV.
     */
    protected void initView() {
        View view = View.inflate(mContext, R.layout.poster_row2cl_view, null);
        home_item_Left = (RelativeLayout) view.findViewById(R.id.home_item_Left);
        home_item_right = (RelativeLayout) view.findViewById(R.id.home_item_right);
        addView(view);
        view1 = new PostItemV(mContext);
        view2 = new PostItemV(mContext);
        home_item_Left.addView(view1);
        home_item_right.addView(view2);
    }

}
