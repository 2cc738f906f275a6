/*
 * Binds the channel screen's views into a ChannelFragment. inject looks up each required view by
 * id in source through the Finder, casts it to the field's declared type, stores it on the target,
 * and makes a click on the filter text call onClickFilter. reset sets the same seven fields back
 * to null, so the fragment stops holding those views.
 */
package com.obteren.android.phone.bin.channel;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.EmptyView;
import com.obteren.android.phone.share.view.HorizontalListView;

public class ChannelFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final ChannelFragment target,
			Object source) {
		target.mHlst = (HorizontalListView) finder.findRequiredView(source,
				R.id.channel_hlst_filter, "field 'mHlst'");
		target.mLinRoot = (LinearLayout) finder.findRequiredView(source,
				R.id.channel_lin_root, "field 'mLinRoot'");
		target.mViewPager = (ViewPager) finder.findRequiredView(source,
				R.id.channel_pager, "field 'mViewPager'");
		// The filter text is looked up only once and then serves both as the field and as the
		// click source. Its description names both bindings, so a missing view reports both
		// bindings in the Finder's error.
		View view = finder.findRequiredView(source, R.id.channel_txt_filter,
				"field 'mTxtFilter' and method 'onClickFilter'");
		target.mTxtFilter = (TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				target.onClickFilter();
			}
		});
		target.mRltFilter = (RelativeLayout) finder.findRequiredView(source,
				R.id.channel_rlt_filter, "field 'mRltFilter'");
		target.mEmptyView = (EmptyView) finder.findRequiredView(source,
				R.id.channel_emptyview, "field 'mEmptyView'");
		target.mFrmFilter = (FrameLayout) finder.findRequiredView(source,
				R.id.channel_filter, "field 'mFrmFilter'");
	}

	/**
	 * This must clear every field that inject assigns. A field added to inject but left out here
	 * would keep its view referenced after reset.
	 */
	public static void reset(ChannelFragment target) {
		target.mHlst = null;
		target.mLinRoot = null;
		target.mViewPager = null;
		target.mTxtFilter = null;
		target.mRltFilter = null;
		target.mEmptyView = null;
		target.mFrmFilter = null;
	}
}
