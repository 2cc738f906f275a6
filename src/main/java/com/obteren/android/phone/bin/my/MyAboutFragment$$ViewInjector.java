/*
 * Binds the about screen's title bar and name text to MyAboutFragment's fields through
 * ButterKnife; reset sets both fields back to null.
 */
package com.obteren.android.phone.bin.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class MyAboutFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.my.MyAboutFragment target, Object source)
    {
        View view;
        // The quoted field name is what ButterKnife reports if this id is not found in the source.
        view = finder.findRequiredView(source, R.id.my_about_titleview, "field 'mTitleView'");
        target.mTitleView = (TitleView) view;
        view = finder.findRequiredView(source, R.id.my_about_name, "field 'mTxtName'");
        target.mTxtName = (TextView) view;
    }

    public static void reset(com.obteren.android.phone.bin.my.MyAboutFragment target)
    {
        target.mTitleView = null;
        target.mTxtName = null;
    }
}
