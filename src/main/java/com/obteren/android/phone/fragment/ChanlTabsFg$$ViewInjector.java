/*
 * Copies views from a ChanlTabsFg layout into its package-visible fields, and later clears them.
 * inject looks up eight required views by id through a ButterKnife finder on the given source. It
 * casts each view to its field's type, so a layout whose view has another type fails with a
 * ClassCastException. reset nulls the same eight fields, so the fragment no longer holds those
 * views.
 */
package com.obteren.android.phone.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.view.ErrorV;
import com.obteren.android.phone.view.pagerindicator.MyViewPager;

public class ChanlTabsFg$$ViewInjector
{
    /**
     * The quoted text names the target field; the finder uses it when it reports a required id
     * that is missing from source.
     */
    public static void inject(ButterKnife.Finder finder, ChanlTabsFg target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.horizontal_line, "field 'horizontal_line'");
        target.horizontal_line = view;
        view = finder.findRequiredView(source, R.id.viewparger_home, "field 'viewPager'");
        target.viewPager = (MyViewPager)view;
        view = finder.findRequiredView(source, R.id.changeType, "field 'changeType'");
        target.changeType = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_shouyebiaoqian, "field 'layout'");
        target.layout = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.chanel_tag_item_line, "field 'chanel_tag_item_line'");
        target.chanel_tag_item_line = (ImageView)view;
        view = finder.findRequiredView(source, R.id.ivview, "field 'ivview'");
        target.ivview = (ImageView)view;
        view = finder.findRequiredView(source, R.id.home_emptyview, "field 'mErrorView'");
        target.mErrorView = (ErrorV)view;
        view = finder.findRequiredView(source, R.id.horizontalScrollView_home, "field 'scrollView'");
        target.scrollView = (HorizontalScrollView)view;
    }
    
    public static void reset(ChanlTabsFg target)
    {
        target.horizontal_line = null;
        target.viewPager = null;
        target.changeType = null;
        target.layout = null;
        target.chanel_tag_item_line = null;
        target.ivview = null;
        target.mErrorView = null;
        target.scrollView = null;
    }
}
