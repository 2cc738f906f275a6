/*
 * Supplies the main pager's four pages, which are the home, channel, my-centre and download
 * fragments. Each is created once in the constructor and returned by index. getItem hands back the
 * same stored instance every time, which MainActivity relies on when it casts index 3 to
 * DownloadFragment. getCount is fixed at 4 to match the list.
 */
package com.obteren.android.phone;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obteren.android.phone.bin.download.DownloadFragment;
import com.obteren.android.phone.bin.home.HomeFragment;
import com.obteren.android.phone.channel.NewChannelFragment;
import com.obteren.android.phone.news.mine.fragment.MyCenterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主显示页适配器
 */
public class MainViewPageAdp extends FragmentPagerAdapter {

    /** 主显示页集合 */
    private List<Fragment>         mArrData = new ArrayList<Fragment>();
    
    public MainViewPageAdp(FragmentManager pManager) {
        super(pManager);
        mArrData.add(new HomeFragment());
        mArrData.add(new NewChannelFragment());
        mArrData.add(new MyCenterFragment());
        mArrData.add(new DownloadFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return mArrData.get(position);
    }
    
    @Override
    public int getCount() {
        return 4;
    }

}
