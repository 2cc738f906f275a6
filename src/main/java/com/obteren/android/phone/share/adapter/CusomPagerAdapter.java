/*
 * Abstract pager adapter whose subclasses must also implement getRealCount.
 */
package com.obteren.android.phone.share.adapter;

import android.support.v4.ViewPager.AutoRun.BasePagerAdapter;

public abstract class CusomPagerAdapter extends BasePagerAdapter {
    public abstract int getRealCount();
}
