/*
 * Shows one image inside the inflated home_poster_item layout. The constructor must inflate before
 * initView runs, because initView looks up the image view among the freshly attached children.
 * setData then loads a URL into that view through FinalBitmap.
 */
package com.obteren.android.phone.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obteren.android.phone.R;

import net.tsz.afinal.FinalBitmap;

public class MyVipPagerItemView extends LinearLayout {
    protected LinearLayout mLinRoot;
    protected ImageView    mImg;

    public MyVipPagerItemView(Context pContext) {
        super(pContext);

        // Passing this as the root attaches the layout's views as children, so later findViewById
        // calls can reach them.
        inflate(pContext, R.layout.home_poster_item, this);
        fb = FinalBitmap.create(pContext);
        initView();
    }

    public void setData(String imgurl) {
        // The default image is decoded again on every call, and the same bitmap fills both bitmap
        // arguments of display.
        Bitmap defaultBmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.default_land);
        fb.display(mImg, imgurl, defaultBmp, defaultBmp);
    }

    private FinalBitmap fb;

    protected void initView() {
        mLinRoot = (LinearLayout) findViewById(R.id.home_poster_item_lin);
        mImg = (ImageView) findViewById(R.id.home_poster_item_img);
    }

}
