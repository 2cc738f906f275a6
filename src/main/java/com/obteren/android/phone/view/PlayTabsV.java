/*
 * A tab bar built from the detail_tab layout, whose three radio buttons act as tabs for a
 * ViewPager the caller supplies. The constructor passes the layout to the superclass, stores the
 * pager and fragment manager, then fillV attaches a TabPagerAdapter that also listens for page
 * changes. addTab then pairs a numbered button with its fragment through that adapter.
 */
package com.obteren.android.phone.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.adapter.TabPagerAdapter;
import com.obteren.android.phone.obj.BsInfo;

@SuppressLint("ValidFragment")
public class PlayTabsV extends BsV
{
    private static final String mPage = "TabFragment";
    
    @InjectView(R.id.tab_rdo_1) RadioButton mRdo1;
    @InjectView(R.id.tab_rdo_2) RadioButton mRdo2;
    @InjectView(R.id.tab_rdo_3) RadioButton mRdo3;
    
    protected ViewPager mViewPager;
    protected TabPagerAdapter mAdp;
    private FragmentManager mFgMag;
    public PlayTabsV(Context context,ViewPager pViewPager,FragmentManager pFgMag){
        super(context, R.layout.detail_tab);
        // Both fields have to be assigned before fillV, which uses them to build the adapter.
        mViewPager=pViewPager;
        mFgMag=pFgMag;
        fillV();
    }
    @Override
    public void initV()
    {
        mRdo1.setText(R.string.tab_item_detail_1);
        mRdo2.setText(R.string.tab_item_detail_2);
        mRdo3.setText(R.string.tab_item_detail_3);
    }
    private void fillV(){
        mAdp = new TabPagerAdapter(mFgMag, mViewPager);
        // Keeps up to three pages on each side of the current one alive, so all the tabs stay
        // built while the user swipes.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdp);
        // The adapter is also the page-change listener, so it receives swipe events for the tabs.
        mViewPager.setOnPageChangeListener(mAdp);
    }
    @Override
    public void bindData(BsInfo info,int position)
    {
    }
    @Override
    public void loadData()
    {
        
    }
    
    /**
     * Positions are 1-based: 1, 2 and 3 map to mRdo1, mRdo2 and mRdo3, and any other value adds
     * nothing; mAdp exists from the constructor onward.
     */
    public void addTab(int pPosition,Fragment pFrg){
        switch (pPosition)
        {
            case 1:
                mAdp.addTab(mRdo1, pFrg);
                break;
            case 2:
                mAdp.addTab(mRdo2, pFrg);
                break;
            case 3:
                mAdp.addTab(mRdo3, pFrg);
                break;
            default:
                break;
        }
    }
}
