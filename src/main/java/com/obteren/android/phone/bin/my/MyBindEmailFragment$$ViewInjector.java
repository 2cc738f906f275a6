/*
 * Binds the bind-email screen's button, edit field and title bar to MyBindEmailFragment's fields
 * by id through ButterKnife; reset sets the same three fields back to null.
 */
package com.obteren.android.phone.bin.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class MyBindEmailFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.my.MyBindEmailFragment target, Object source)
    {
        View view;
        // Each lookup requires the view; the quoted field name is what ButterKnife reports if the
        // id is missing from the layout.
        view = finder.findRequiredView(source, R.id.my_bind_email_btn, "field 'mBtn'");
        target.mBtn = (Button) view;
        view = finder.findRequiredView(source, R.id.my_bind_email_edt, "field 'mEdt'");
        target.mEdt = (EditText) view;
        view = finder.findRequiredView(source, R.id.my_bind_email_titleview, "field 'mTitleView'");
        target.mTitleView = (TitleView) view;
    }

    public static void reset(com.obteren.android.phone.bin.my.MyBindEmailFragment target)
    {
        target.mBtn = null;
        target.mEdt = null;
        target.mTitleView = null;
    }
}
