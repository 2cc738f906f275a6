/*
 * Binds the play-detail activity's layout views to its fields and clears them again. inject looks
 * up each of ten view ids through the ButterKnife finder, casts the view to the field's widget
 * type and stores it on the target. reset sets the same ten fields back to null, so it undoes
 * exactly what inject set.
 */
package com.obteren.android.phone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class PlayDetActivity$$ViewInjector {
  /**
   * Each lookup passes a description of the target field for the finder to use if the view is
   * absent. The casts assume the layout declares these ids with matching widget types; otherwise
   * the cast throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.activity.PlayDetActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_content, "field 'mRltContent'");
    target.mRltContent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.detail_return_imageView_rl, "field 'detReturnIvw'");
    target.detReturnIvw = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.detail_share_imageView, "field 'detShareIvw'");
    target.detShareIvw = (ImageView) view;
    view = finder.findRequiredView(source, R.id.detail_buttom, "field 'mRltButtom'");
    target.mRltButtom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.detail_selectCache_fragment, "field 'detSelectFmt'");
    target.detSelectFmt = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.detail_base_fragment, "field 'detBsFmt'");
    target.detBsFmt = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.title_navigation, "field 'titleNavigation'");
    target.titleNavigation = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.detail_collect_imageView, "field 'detCollectIvw'");
    target.detCollectIvw = (ImageView) view;
    view = finder.findRequiredView(source, R.id.detail_cache_imageView, "field 'detCacheIvw'");
    target.detCacheIvw = (ImageView) view;
    view = finder.findRequiredView(source, R.id.detail_pager_fragment, "field 'detPagFmt'");
    target.detPagFmt = (FrameLayout) view;
  }

  /**
   * Drops every view reference that inject stored, so the activity no longer holds its views.
   */
  public static void reset(com.obteren.android.phone.activity.PlayDetActivity target) {
    target.mRltContent = null;
    target.detReturnIvw = null;
    target.detShareIvw = null;
    target.mRltButtom = null;
    target.detSelectFmt = null;
    target.detBsFmt = null;
    target.titleNavigation = null;
    target.detCollectIvw = null;
    target.detCacheIvw = null;
    target.detPagFmt = null;
  }
}
