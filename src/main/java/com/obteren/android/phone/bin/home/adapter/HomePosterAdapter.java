/*
 * Feeds a ViewPager with poster views in a way that appears endless: getCount reports
 * Integer.MAX_VALUE, while instantiateItem folds each pager position onto the list given to
 * setData by taking it modulo getRealCount. Item views are recycled through a queue: destroyItem
 * detaches a view and queues it, and instantiateItem reuses a queued view before it creates a new
 * one. All views share one loader and one set of display options. setData must run before the
 * pager asks for items, since getRealCount reads the list's size.
 */
package com.obteren.android.phone.bin.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteren.android.phone.bin.home.view.HomePosterItemView;
import com.obteren.android.phone.framework.cache.ImgLoader;
import com.obteren.android.phone.share.adapter.CusomPagerAdapter;
import com.obteren.android.phone.share.info.InfoMovieBase;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class HomePosterAdapter extends CusomPagerAdapter
{
    protected Context mContext;

    protected ImageLoader mLoader;

    private DisplayImageOptions mOptions;

    /**
     * Detached poster views waiting for reuse; destroyItem adds to the tail and instantiateItem
     * takes from the head.
     */
    private Queue<HomePosterItemView> mLstView;

    protected ArrayList<InfoMovieBase> mArrData;

    public HomePosterAdapter(final Context pContext, final ImageLoader pLoader)
    {
        super();
        this.mContext = pContext;
        mLoader = pLoader;
        mLstView = new LinkedList<HomePosterItemView>();
        mOptions = ImgLoader.getBaseDisplayImageOptionsBuilder().build();
    }

    public void
            setData(final ArrayList<InfoMovieBase> pArrData)
    {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // in the pager.
        mArrData = pArrData;
    }

    @Override
    public Object
            instantiateItem(final ViewGroup container, int position)
    {
        HomePosterItemView tView = null;
        if (!mLstView.isEmpty())
        {
            tView = mLstView.remove();
        }
        else
        {
            tView = new HomePosterItemView(mContext, mLoader, mOptions);
        }
        int tRealcount = getRealCount();
        // Maps the virtual position onto a list index, e.g. with 5 posters position 12 becomes 12
        // % 5 = 2.
        if (tRealcount > 0)
            position = position % tRealcount;
        tView.setData(mArrData.get(position));
        container.addView(tView);
        return tView;
    }

    @Override
    public int
            getCount()
    {
        return Integer.MAX_VALUE;
    }
    
    @Override
    public int
            getRealCount()
    {
        return mArrData.size();
    }

    @Override
    public void
            destroyItem(final ViewGroup container,
                        final int position,
                        final Object object)
    {
        final HomePosterItemView tView = (HomePosterItemView) object;
        container.removeView(tView);
        mLstView.add(tView);
    }

    @Override
    public boolean
            isViewFromObject(final View view,
                             final Object object)
    {
        return view == object;
    }
}
