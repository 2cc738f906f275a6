/*
 * Binds the two views that NewMyVipListFragment marks with @InjectView, the empty-state view and
 * the list, by resource id. reset clears both fields again so the fragment stops holding them.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.EmptyView;

public class NewMyVipListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewMyVipListFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted field name is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.vip_lst_emptyview, "field 'mEmpty'");
    target.mEmpty = (EmptyView) view;
    view = finder.findRequiredView(source, R.id.vip_lst, "field 'lst'");
    target.lst = (ListView) view;
  }

  public static void reset(NewMyVipListFragment target) {
    target.mEmpty = null;
    target.lst = null;
  }
}
