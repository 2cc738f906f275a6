/*
 * Binds the fragment's widgets to its fields and later releases them. inject looks up eighteen
 * required views by resource id through the ButterKnife finder and casts each one into the
 * matching field of the target. reset sets those same eighteen fields back to null. The finder
 * takes the source object that holds the inflated layout, and the quoted field description is the
 * text it reports when a required view is absent.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class HmCacheEditFg$$ViewInjector {
  /**
   * Must run after the layout has been inflated into source, because every lookup is required and
   * fails when its id is missing. Each cast assumes the id names a widget of the listed type, so
   * an id that names a different widget type throws ClassCastException. The fields are assigned
   * directly, so they must stay visible from this package.
   */
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.fragment.HmCacheEditFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cacheedit_listview_ed, "field 'editListviesEd'");
    target.editListviesEd = (ListView) view;
    view = finder.findRequiredView(source, R.id.cache_ll_bg_tv, "field 'cacheLLbgTv'");
    target.cacheLLbgTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.cache_ll_change, "field 'cacheLLChange'");
    target.cacheLLChange = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cache_edit_ed, "field 'editEd'");
    target.editEd = (TextView) view;
    view = finder.findRequiredView(source, R.id.cache_tag_item_line_left, "field 'cacheLineLeft'");
    target.cacheLineLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cache_edit_ll, "field 'cacheEditLL'");
    target.cacheEditLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cache_tag_item_line_right, "field 'cacheLineRight'");
    target.cacheLineRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cache_tag_item_line_ll, "field 'cacheLinell'");
    target.cacheLinell = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cache_edit_ing, "field 'editIng'");
    target.editIng = (TextView) view;
    view = finder.findRequiredView(source, R.id.cacheedit_listview_ing, "field 'editListviesIng'");
    target.editListviesIng = (ListView) view;
    view = finder.findRequiredView(source, R.id.cache_tv_allCancel, "field 'cacheAllCancel'");
    target.cacheAllCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.cacheedit_tv_onedelete, "field 'oneDelete'");
    target.oneDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.cache_tv_allDelete, "field 'cacheAllDelete'");
    target.cacheAllDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.cacheedit_tv, "field 'editTv'");
    target.editTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.cacheedit_ll, "field 'cacheeditLl'");
    target.cacheeditLl = (LinearLayout) view;
    // cacheViewLine is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.cacheedit_view_line, "field 'cacheViewLine'");
    target.cacheViewLine = view;
    view = finder.findRequiredView(source, R.id.cacheedit_tv_alldelete, "field 'allDelete'");
    target.allDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.cache_ll_bg, "field 'cacheLLbg'");
    target.cacheLLbg = (LinearLayout) view;
  }

  /**
   * Nulls exactly the fields that inject set, so the target stops holding references to a view
   * hierarchy that has been torn down. Any later use of these fields in the target sees null until
   * inject runs again.
   */
  public static void reset(com.obteren.android.phone.fragment.HmCacheEditFg target) {
    target.editListviesEd = null;
    target.cacheLLbgTv = null;
    target.cacheLLChange = null;
    target.editEd = null;
    target.cacheLineLeft = null;
    target.cacheEditLL = null;
    target.cacheLineRight = null;
    target.cacheLinell = null;
    target.editIng = null;
    target.editListviesIng = null;
    target.cacheAllCancel = null;
    target.oneDelete = null;
    target.cacheAllDelete = null;
    target.editTv = null;
    target.cacheeditLl = null;
    target.cacheViewLine = null;
    target.allDelete = null;
    target.cacheLLbg = null;
  }
}
