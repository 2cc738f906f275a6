/*
 * Binds DetCacheFg's layout views to its fields and clears them again. inject looks up each view
 * by id in the source and casts it to the field's declared type. reset sets the same fields back
 * to null.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DetCacheFg$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description if the id is
   * absent. A layout view whose class does not match the field type throws ClassCastException at
   * the cast. The lookups run in a fixed order, but none of them depends on another.
   */
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.fragment.DetCacheFg target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_episode_grd, "field 'mgridview'");
    target.mgridview = (GridView) view;
    view = finder.findRequiredView(source, R.id.tv_input, "field 'tvInput'");
    target.tvInput = (TextView) view;
    view = finder.findRequiredView(source, R.id.cache_ll, "field 'cache_ll'");
    target.cache_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cache_edit_ed, "field 'editEd'");
    target.editEd = (TextView) view;
    view = finder.findRequiredView(source, R.id.cacheedit_ll, "field 'cacheeditLl'");
    target.cacheeditLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cacheedit_tv, "field 'editTv'");
    target.editTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.cacheedit_listview_ed, "field 'editListviesEd'");
    target.editListviesEd = (ListView) view;
    view = finder.findRequiredView(source, R.id.cacheedit_tv_alldelete, "field 'allDelete'");
    target.allDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.cacheedit_tv_onedelete, "field 'oneDelete'");
    target.oneDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_cache_count_tv, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.cacheedit_listview_ing, "field 'editListviesIng'");
    target.editListviesIng = (ListView) view;
    view = finder.findRequiredView(source, R.id.cacheEdit_rl, "field 'cacheEdit_rl'");
    target.cacheEdit_rl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.cache_edit_ing, "field 'editIng'");
    target.editIng = (TextView) view;
    view = finder.findRequiredView(source, R.id.cache_edit_pop_rl, "field 'pop_rl'");
    target.pop_rl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.pop_iv, "field 'pop_iv'");
    target.pop_iv = (ImageView) view;
  }

  /**
   * Nulls every field that inject assigned, so the fragment no longer holds references to a
   * discarded view hierarchy.
   */
  public static void reset(com.obteren.android.phone.fragment.DetCacheFg target) {
    target.mgridview = null;
    target.tvInput = null;
    target.cache_ll = null;
    target.editEd = null;
    target.cacheeditLl = null;
    target.editTv = null;
    target.editListviesEd = null;
    target.allDelete = null;
    target.oneDelete = null;
    target.tvCount = null;
    target.editListviesIng = null;
    target.cacheEdit_rl = null;
    target.editIng = null;
    target.pop_rl = null;
    target.pop_iv = null;
  }
}
