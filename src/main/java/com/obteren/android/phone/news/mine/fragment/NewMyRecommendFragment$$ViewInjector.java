/*
 * Binds the recommendation fragment's five view fields to views in the given source and later
 * clears them. inject looks each view up by resource id with findRequiredView and casts it to the
 * field's declared type, while reset sets the same five fields back to null so the fragment holds
 * no views after teardown.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class NewMyRecommendFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.news.mine.fragment.NewMyRecommendFragment target, Object source) {
    View view;
    // The description string names the target field, so a lookup failure reports which field could
    // not be bound.
    view = finder.findRequiredView(source, R.id.recommondTitleView, "field 'titleView'");
    target.titleView = (TitleView) view;
    view = finder.findRequiredView(source, R.id.recommendLoadBtn, "field 'loadBtn'");
    target.loadBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.recommendLoadFailed, "field 'loadLayout'");
    target.loadLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recommendFragmentListView, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.recommondProgress, "field 'progress'");
    target.progress = (ProgressBar) view;
  }

  public static void reset(com.obteren.android.phone.news.mine.fragment.NewMyRecommendFragment target) {
    target.titleView = null;
    target.loadBtn = null;
    target.loadLayout = null;
    target.listView = null;
    target.progress = null;
  }
}
