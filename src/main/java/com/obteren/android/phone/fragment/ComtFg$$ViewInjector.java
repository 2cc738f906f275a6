/*
 * Binds the five comment views of a ComtFg by resource id and clears them again. inject looks up
 * each view in source through the Finder and casts it into the matching field. reset nulls the
 * same fields.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class ComtFg$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ComtFg target, Object source) {
    View view;
    // findRequiredView does not return a missing view; the quoted text names the target field when
    // the id cannot be found in source.
    view = finder.findRequiredView(source, R.id.commentListView, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.commentPublishBtn, "field 'commentBtn'");
    target.commentBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.commentTotalCount, "field 'totalComment'");
    target.totalComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.commentEmptyTips, "field 'emptyTips'");
    target.emptyTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.commentEt, "field 'commentEt'");
    target.commentEt = (EditText) view;
  }

  public static void reset(ComtFg target) {
    target.listView = null;
    target.commentBtn = null;
    target.totalComment = null;
    target.emptyTips = null;
    target.commentEt = null;
  }
}
