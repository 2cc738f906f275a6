package android.support.v4.ViewPager.AutoRun;

import android.support.v4.view.PagerAdapter;

/**
 * 记住！如果使用了ViewPagerMarkView，那么ViewPager的adapter必须是继承自BasePagerAdapter。
 */
public abstract class BasePagerAdapter  extends PagerAdapter{

	/**
	 * 真实的页面数量，ViewPagerMarkView据此绘制标记。
	 */
	public abstract int getRealCount();
}
