/*
 * Pages VIP banners in a ViewPager and reuses page views. destroyItem detaches a page and puts it
 * in a queue. instantiateItem takes a queued view if there is one, or else creates a new one, then
 * sets its image URL and attaches it.
 */
package com.obteren.android.phone.news.mine.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.obteren.android.phone.news.mine.fragment.NewMyVipBannerFrament;
import com.obteren.android.phone.news.view.MyVipPagerItemView;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 自定义viewpager适配器类
 */
public class MyVipViewPagerAdapter extends PagerAdapter {

	private Context ctx;
	private Queue<MyVipPagerItemView> mLstView;
	private List<NewMyVipBannerFrament.VipBanner> banners;
	
	public MyVipViewPagerAdapter(Context ctx, List<NewMyVipBannerFrament.VipBanner> banners){
		this.ctx = ctx;
		this.banners = banners;
		this.mLstView = new LinkedList<MyVipPagerItemView>();
	}
	
	@Override
	public int getCount() {
		return banners.size();
	}


	@Override
	public boolean isViewFromObject(View v, Object o) {
		// The page view itself is the key object that instantiateItem returns, so the match is by
		// identity.
		return v == o;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		NewMyVipBannerFrament.VipBanner banner = banners.get(position);

		MyVipPagerItemView itemView;
		
		if (!mLstView.isEmpty()) {
			itemView = mLstView.remove();
		} else {
			itemView = new MyVipPagerItemView(ctx);
		}

		// A reused view still holds an earlier URL, so it must be given this banner's URL here.
		itemView.setData(banner.getImgurl());

		container.addView(itemView);
		return itemView;
	}
	
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 回收view，放入队列以便复用
		MyVipPagerItemView itemView = (MyVipPagerItemView) object;
		container.removeView(itemView);
		mLstView.add(itemView);
	}
}
