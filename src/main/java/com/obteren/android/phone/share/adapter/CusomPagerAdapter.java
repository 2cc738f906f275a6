package com.obteren.android.phone.share.adapter;

import android.support.v4.view.PagerAdapter;

/**
 * Subclasses report, through getRealCount, a count kept separate from getCount.
 */
public abstract class CusomPagerAdapter extends PagerAdapter {
    public abstract int getRealCount();
}
