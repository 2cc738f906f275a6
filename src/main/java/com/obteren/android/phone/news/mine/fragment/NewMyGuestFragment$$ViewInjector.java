/*
 * Looks up the three required row layouts for login, feedback and about, and casts each into the
 * matching LinearLayout field of the target. reset nulls all three, so after it the target's
 * setListener code would find no views to attach click listeners to.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class NewMyGuestFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.news.mine.fragment.NewMyGuestFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_guest_lin_login, "field 'loginItem'");
    target.loginItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_guest_lin_feedback, "field 'feedBackItem'");
    target.feedBackItem = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_guest_lin_about, "field 'aboutItem'");
    target.aboutItem = (LinearLayout) view;
  }

  public static void reset(com.obteren.android.phone.news.mine.fragment.NewMyGuestFragment target) {
    target.loginItem = null;
    target.feedBackItem = null;
    target.aboutItem = null;
  }
}
