package com.obteren.android.phone.bin.home.view;

import android.support.v4.view.ViewPager;

/**
 * Page indicator tied to a ViewPager. As a page change listener, it receives the pager's events.
 */
public interface CustomPageIndicator extends ViewPager.OnPageChangeListener
{

    /**
     * Set the current page of both the ViewPager and indicator.
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the data set has changed.
     */
    void
            notifyDataSetChanged();

    void
            setViewPager(final ViewPager viewPager);

    /**
     * Same binding as above, but it starts at initialPosition.
     */
    void
            setViewPager(ViewPager view, int initialPosition);
}
