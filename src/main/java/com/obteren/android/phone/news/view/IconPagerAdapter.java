package com.obteren.android.phone.news.view;

/**
 * 与ViewPager配合的适配器，主要用于iconstriptabpager。
 */
public interface IconPagerAdapter {
    /**
     * 得到要显示的图示资源Id
     * 
     * @param index
     *            索引
     * @return 返回的图示资源Id
     */
    int getIconResId(int index);

    /**
     * 获取数量
     * 
     * @return 总的数量
     */
    int getCount();
}
