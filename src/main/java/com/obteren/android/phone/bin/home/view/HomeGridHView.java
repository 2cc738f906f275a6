/*
 * Binds one movie entry into the poster image, VIP badge and title views inherited from GridHView.
 */
package com.obteren.android.phone.bin.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.data.BaseInfo;
import com.obteren.android.phone.share.info.InfoMovieBase;
import com.obteren.android.phone.share.view.GridHView;

public class HomeGridHView extends GridHView
{
    public HomeGridHView(final Context pContext)
    {
        super(pContext);
    }

    @Override
    protected void
            bindView(final BaseInfo pInfo)
    {
        // Expects an InfoMovieBase, so any other BaseInfo fails at this cast.
        InfoMovieBase tInfo = (InfoMovieBase) pInfo;
        final String tUrl = tInfo.imgurl;
        // A null or empty URL shows the bundled default_land image instead of starting a load.
        if (TextUtils.isEmpty(tUrl))
        {
            mImgPic.setImageResource(R.drawable.default_land);
        }
        else
        {
            getImageLoader().displayImage(tUrl, mImgPic, mOptions);
        }
        // A vip value above zero shows the badge and zero or below hides it; both branches set
        // visibility, so the outcome never depends on the badge's previous state.
        if (tInfo.vip > 0)
        {
            mVipPic.setVisibility(View.VISIBLE);
        }
        else
        {
            mVipPic.setVisibility(View.GONE);
        }
        mTxtTitle.setText(tInfo.title);
    }

    @Override
    protected void
            onClick(final BaseInfo pInfo)
    {
    }
}
