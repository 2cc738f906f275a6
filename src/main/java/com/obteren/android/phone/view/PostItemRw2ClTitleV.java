/*
 * Lays out one list row with an optional title bar and two poster slots, each holding a PostItemV
 * created in initView. setTitle fills or hides the title bar and makes the title and its more
 * button open HmDetFg for the row's tid. setData fills the left or the right slot by position.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.fragment.HmDetFg;
import com.obteren.android.phone.fragment.LaunchFgActivity;
import com.obteren.android.phone.obj.HmLisItem2RowInfo;
import com.obteren.android.phone.obj.MvBsInfo;

public class PostItemRw2ClTitleV extends LinearLayout {
    protected RelativeLayout home_item_Left;
    protected RelativeLayout home_item_right;
    protected RelativeLayout home_item_title_rl;

    protected TextView title;
    protected LinearLayout moreLL;
    private Context mContext;
    private PostItemV view1;
    private PostItemV view2;

    public PostItemRw2ClTitleV(Context pContext) {
        super(pContext);
        mContext = pContext;
        initView();
    }

    /**
     * A null or empty title hides the whole title bar; otherwise the tid is stored as the title's
     * tag for the click handler to read.
     */
    public void setTitle(HmLisItem2RowInfo itemInfo) {
        if (itemInfo == null || title == null) {
            return;
        }
        if (home_item_title_rl == null) {
            return;
        }
        if (itemInfo.title == null || itemInfo.title.equals("")) {
            home_item_title_rl.setVisibility(View.GONE);
        } else {
            title.setText(itemInfo.title);
            title.setTag(itemInfo.tid);
            home_item_title_rl.setVisibility(View.VISIBLE);
            title.setOnClickListener(itemClickListener);
            moreLL.setOnClickListener(itemClickListener);
        }

    }

    /**
     * Both the title and the more button lead here; the tid from the title's tag is passed under
     * Globals.HOME_TID, or 0 if setTitle never stored one.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.home_item_title:
            case R.id.hm_item_more_iv:
                Bundle bundle = new Bundle();
                bundle.putInt(Globals.HOME_TID,
                        (Integer) (title.getTag() == null ? 0 : title.getTag()));
                LaunchFgActivity.startFragmentActivity(mContext, HmDetFg.class, bundle);
                break;
            }

        }
    };

    /**
     * Position 0 targets the left slot and 1 the right one; other positions do nothing. A null
     * item makes the slot INVISIBLE, which keeps its space in the row. The slot's first child is
     * cast to PostItemV, the type initView adds to each slot.
     */
    public void setData(MvBsInfo pInfo, int pPositon) {
        switch (pPositon) {
        case 0:
            if (pInfo == null) {
                home_item_Left.setVisibility(View.INVISIBLE);
            } else {
                ((PostItemV) home_item_Left.getChildAt(0)).setData(pInfo);
                home_item_Left.setVisibility(View.VISIBLE);
            }
            break;
        case 1:
            if (pInfo == null) {
                home_item_right.setVisibility(View.INVISIBLE);
            } else {
                ((PostItemV) home_item_right.getChildAt(0)).setData(pInfo);
                home_item_right.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    /**
     * The row layout is inflated without a parent and then added. One PostItemV is appended to
     * each slot, and setData reaches them through the slots.
     */
    protected void initView() {
        View view = View.inflate(mContext, R.layout.poster_row2cl_hv_title_view, null);
        home_item_Left = (RelativeLayout) view.findViewById(R.id.home_item_Left);
        home_item_right = (RelativeLayout) view.findViewById(R.id.home_item_right);
        home_item_title_rl = (RelativeLayout) view.findViewById(R.id.home_item_title_rl);
        title = (TextView) view.findViewById(R.id.home_item_title);
        moreLL = (LinearLayout) view.findViewById(R.id.hm_item_more_iv);
        addView(view);
        view1 = new PostItemV(mContext);
        view2 = new PostItemV(mContext);
        home_item_Left.addView(view1);
        home_item_right.addView(view2);
    }

}
