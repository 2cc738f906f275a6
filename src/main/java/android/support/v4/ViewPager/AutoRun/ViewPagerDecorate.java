/*
 * Replaces a ViewPager's private mScroller through reflection with a decelerating Scroller that
 * never scrolls for less than DURATION milliseconds.
 */
package android.support.v4.ViewPager.AutoRun;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 给ViewPager换上一个较慢的Scroller，让自动翻页平滑地滑过去
 */
public class ViewPagerDecorate {

	private static final int DURATION = 800;

	public static void vpDecorate(Context context, ViewPager viewPager) {
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(viewPager, new Scroller(context, new DecelerateInterpolator()) {
				@Override
				public void startScroll(int startX, int startY, int dx, int dy, int duration) {
					// Longer requested durations stay as given; a shorter one, such as 200,
					// becomes 800.
					super.startScroll(startX, startY, dx, dy, Math.max(duration, DURATION));
				}
			});
		} catch (Exception e) {
			// On any failure, such as a ViewPager without that field, the error is printed and the
			// pager keeps its own scroller.
			e.printStackTrace();
		}
	}
}
