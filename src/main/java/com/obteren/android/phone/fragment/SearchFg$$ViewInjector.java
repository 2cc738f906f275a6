/*
 * Binds each view field of SearchFg to the view with the matching resource id, and clears those
 * fields again. inject looks up every id in source through the given finder and casts the result
 * to the field's declared type. reset sets the same fields back to null so the fragment stops
 * holding the views. Both methods cover the same set of fields, so a field added to one must be
 * added to the other.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopj.android.csf.image.SmartImageView;
import com.obteren.android.phone.R;
import com.obteren.android.phone.view.ErrorV;

public class SearchFg$$ViewInjector {
  /**
   * findRequiredView fails instead of returning null when source has no view with the id, and the
   * quoted text names the field in that failure. Each cast throws ClassCastException if the
   * layout's view is of another class, so the layout and the field types must agree.
   */
  public static void inject(ButterKnife.Finder finder, final SearchFg target, Object source) {
    View view;
    // The order of the lookups carries no meaning: each one is independent and only reuses the
    // single local view variable.
    view = finder.findRequiredView(source, R.id.item_search_iv, "field 'searchIv'");
    target.searchIv = (SmartImageView) view;
    view = finder.findRequiredView(source, R.id.item_search_actor, "field 'searchActor'");
    target.searchActor = (TextView) view;
    view = finder.findRequiredView(source, R.id.channel_search_his_lstv, "field 'mSechHitLst'");
    target.mSechHitLst = (ListView) view;
    view = finder.findRequiredView(source, R.id.channel_search_his_clear, "field 'mSechHitLst_clear'");
    target.mSechHitLst_clear = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.search_tv_isAll, "field 'searchIsAll'");
    target.searchIsAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.channel_search_his_empty, "field 'mSechHitLst_empty'");
    target.mSechHitLst_empty = (TextView) view;
    // The error and empty-state view comes from the my_collect_emptyview id, so the search layout
    // must contain an ErrorV with that id.
    view = finder.findRequiredView(source, R.id.my_collect_emptyview, "field 'mErrorView'");
    target.mErrorView = (ErrorV) view;
    view = finder.findRequiredView(source, R.id.search_title_edt, "field 'mEdtMsg'");
    target.mEdtMsg = (EditText) view;
    view = finder.findRequiredView(source, R.id.search_his_hot_ll, "field 'mSechHit_Hot'");
    target.mSechHit_Hot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.channel_search_his, "field 'mSechHitLL'");
    target.mSechHitLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_result_lst, "field 'mLstResult'");
    target.mLstResult = (ListView) view;
    view = finder.findRequiredView(source, R.id.search_empty_txt, "field 'mTxtEmpty'");
    target.mTxtEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.channel_search_hot_lst, "field 'mSechHotLst'");
    target.mSechHotLst = (ListView) view;
    view = finder.findRequiredView(source, R.id.item_search_director, "field 'searchDirector'");
    target.searchDirector = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_search_grd, "field 'searchGrd'");
    target.searchGrd = (GridView) view;
    view = finder.findRequiredView(source, R.id.search_ll_isAll, "field 'searchLLIsAll'");
    target.searchLLIsAll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.item_search_ll, "field 'searchLl'");
    target.searchLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.channel_search_hos_empty, "field 'mSechHotLst_empty'");
    target.mSechHotLst_empty = (TextView) view;
    // searchInfo is bound to the item_search_year view, which SearchFg fills with the year part of
    // the detail info.
    view = finder.findRequiredView(source, R.id.item_search_year, "field 'searchInfo'");
    target.searchInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_search_title, "field 'searchTitle'");
    target.searchTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.channel_search_result, "field 'mSechRstLL'");
    target.mSechRstLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_title_back, "field 'mTxtBack'");
    target.mTxtBack = (TextView) view;
    view = finder.findRequiredView(source, R.id.channel_search_hot, "field 'mSechHotLL'");
    target.mSechHotLL = (LinearLayout) view;
  }

  /**
   * Call this after the fragment's views are gone, and call inject again before any of these
   * fields is used.
   */
  public static void reset(SearchFg target) {
    target.searchIv = null;
    target.searchActor = null;
    target.mSechHitLst = null;
    target.mSechHitLst_clear = null;
    target.searchIsAll = null;
    target.mSechHitLst_empty = null;
    target.mErrorView = null;
    target.mEdtMsg = null;
    target.mSechHit_Hot = null;
    target.mSechHitLL = null;
    target.mLstResult = null;
    target.mTxtEmpty = null;
    target.mSechHotLst = null;
    target.searchDirector = null;
    target.searchGrd = null;
    target.searchLLIsAll = null;
    target.searchLl = null;
    target.mSechHotLst_empty = null;
    target.searchInfo = null;
    target.searchTitle = null;
    target.mSechRstLL = null;
    target.mTxtBack = null;
    target.mSechHotLL = null;
  }
}
