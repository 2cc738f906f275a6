/*
 * Binds the list view, title view and progress bar of a ZoneWonderFulFragment by looking up each
 * id in the given source and assigning the target's fields directly. reset clears the same three
 * fields.
 */
package com.obteren.android.phone.channel;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class ZoneWonderFulFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.channel.ZoneWonderFulFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name appears in that
    // error.
    view = finder.findRequiredView(source, R.id.recommendFragmentListView, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.recommondTitleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.recommondProgress, "field 'progress'");
    target.progress = (ProgressBar) view;
  }

  public static void reset(com.obteren.android.phone.channel.ZoneWonderFulFragment target) {
    target.listView = null;
    target.titleView = null;
    target.progress = null;
  }
}
