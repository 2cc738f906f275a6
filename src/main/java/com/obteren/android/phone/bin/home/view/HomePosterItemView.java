/*
 * Shows one poster image inside the home_poster_item layout and opens the entry's screen when
 * tapped. The loader and display options come from the constructor, so instances built with the
 * same arguments share them. setData records the entry and starts the image load, and onClick acts
 * on that recorded entry.
 */
package com.obteren.android.phone.bin.home.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteren.android.phone.R;
import com.obteren.android.phone.share.info.InfoMovieBase;

public class HomePosterItemView extends LinearLayout
        implements
            View.OnClickListener
{
    protected LinearLayout mLinRoot;

    protected ImageView mImg;

    protected InfoMovieBase mInfo;

    protected DisplayImageOptions mOptions;

    protected ImageLoader mLoader;

    public HomePosterItemView(Context pContext,
                              final ImageLoader pLoader,
                              final DisplayImageOptions pOptions)
    {
        super(pContext);
        // Inflates into this view itself, so initView can then find the children with
        // findViewById.
        inflate(pContext, R.layout.home_poster_item, this);
        mLoader = pLoader;
        mOptions = pOptions;
        initView();
    }

    public void
            setData(final InfoMovieBase pInfo)
    {
        mInfo = pInfo;
        mLoader.displayImage(pInfo.imgurl, mImg, mOptions);
    }

    protected void
            initView()
    {
        mLinRoot = (LinearLayout) findViewById(R.id.home_poster_item_lin);
        mImg = (ImageView) findViewById(R.id.home_poster_item_img);
        setOnClickListener(this);
    }

    @Override
    public void
            onClick(View v)
    {
        // Before the first setData there is no entry, so a tap does nothing.
        if (mInfo != null)
        {
            mInfo.startFragment(getContext());
        }
    }

}
