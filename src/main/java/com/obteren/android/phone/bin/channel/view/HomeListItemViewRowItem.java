/*
 * Shows one movie as a poster and title, inflated from grid_item. setData stores the movie and
 * loads its poster, and a tap on the cover image opens that movie through startFragment.
 */
package com.obteren.android.phone.bin.channel.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.cache.ImgLoader;
import com.obteren.android.phone.share.info.InfoMovieBase;
import com.obteren.android.phone.util.UtilString;

public class HomeListItemViewRowItem extends LinearLayout {

    private Context      mContext;

    private ImageView    mImgMovie, mImgMovieCover;

    private TextView     mTxtTitle    ;

    private InfoMovieBase mInfo;
    public HomeListItemViewRowItem(Context pContext) {
        super(pContext);
        mContext = pContext;
        inflate(pContext, R.layout.grid_item, this);
        this.initView();
    }

    public void setImgParams(int pImgWidth, int pImgHeight) {
        // Edits the image's existing layout params in place without requesting a layout; the
        // adapter calls this on new rows before they are shown.
        ViewGroup.LayoutParams tParamsImg = mImgMovie.getLayoutParams();
        tParamsImg.width = pImgWidth;
        tParamsImg.height = pImgHeight;
    }

    protected void initView() {

        mTxtTitle = (TextView) findViewById(R.id.grid_item_txt_title);
        mImgMovie = (ImageView) findViewById(R.id.grid_item_img_pic);
        mImgMovieCover = (ImageView) findViewById(R.id.grid_item_img_cover);
        mImgMovieCover.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No movie is bound until setData runs, so taps before then do nothing. After
                // that, a tap opens whichever movie was bound last.
                if (mInfo != null) {
                    mInfo.startFragment(mContext);
                }

            }
        });
    }

    /**
     * pInfo must not be null; HomeListItemViewRow2Column hides the cell instead of passing null
     * here.
     */
    public void setData(InfoMovieBase pInfo) {
        mInfo = pInfo;
        // title
        mTxtTitle.setText(pInfo.title);
        final String tUrl = pInfo.imgurl;
        // A blank url skips loading and shows the default_land placeholder, so a reused cell drops
        // its previous poster.
        if (UtilString.isNotBlank(tUrl)) {
            ImgLoader.getImageLoader().displayImage(tUrl, mImgMovie);
        } else {
            mImgMovie.setImageResource(R.drawable.default_land);
        }

    }

}
