/*
 * Binds the six views of the detail information layout to DetInfomationFg's fields, then clears
 * them again. inject looks up each id in source through the finder and casts it to the field's
 * widget type. reset sets the same six fields back to null, so the fragment no longer holds the
 * views once they are released.
 */
package com.obteren.android.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DetInfomationFg$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.fragment.DetInfomationFg target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent. A layout
    // lacking any of these ids therefore fails here, not later at first use.
    view = finder.findRequiredView(source, R.id.detail_infomation_ll, "field 'detInfoLL'");
    target.detInfoLL = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_information_emptyview, "field 'mErrorView'");
    target.mErrorView = (com.obteren.android.phone.view.ErrorV) view;
    view = finder.findRequiredView(source, R.id.detail_infomation_title, "field 'detInfoTitle'");
    target.detInfoTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.detail_infomation_intor, "field 'detInfoIntor'");
    target.detInfoIntor = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.detail_infomation_info, "field 'detInfoInfo'");
    target.detInfoInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.detail_infomation_vcounts, "field 'detInfoVcounts'");
    target.detInfoVcounts = (android.widget.TextView) view;
  }

  public static void reset(com.obteren.android.phone.fragment.DetInfomationFg target) {
    target.detInfoLL = null;
    target.mErrorView = null;
    target.detInfoTitle = null;
    target.detInfoIntor = null;
    target.detInfoInfo = null;
    target.detInfoVcounts = null;
  }
}
