package com.obteren.android.phone.bin.channel.view;

import android.content.Context;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.data.BaseInfo;
import com.obteren.android.phone.share.info.InfoMovieBase;
import com.obteren.android.phone.share.view.GridHView;
import com.obteren.android.phone.util.UtilString;

public class ChannelGridHView extends GridHView {

    public ChannelGridHView(Context context) {
        super(context);

    }

    /**
     * The poster loads only for a non-blank url. Otherwise the image view shows the default_land
     * placeholder, so a reused cell drops its previous poster.
     */
    @Override
    protected void bindView(BaseInfo pInfo) {
        InfoMovieBase tInfo = (InfoMovieBase) pInfo;
        if (tInfo != null) {
            // poster
            final String tUrl = tInfo.imgurl;
            if (UtilString.isNotBlank(tUrl)){
                getImageLoader().displayImage(tUrl, mImgPic);
            } else {
                mImgPic.setImageResource(R.drawable.default_land);
            }
            mTxtTitle.setText(tInfo.title);
        }
    }

    @Override
    protected void onClick(BaseInfo pInfo) {
    }
}
