/*
 * Binds MyBindMobileFragment's five views by id through ButterKnife: the get-code text, the title
 * bar, the mobile and code fields, and the submit button. reset sets all five fields back to null,
 * so afterwards none of them points at the old views.
 */
package com.obteren.android.phone.bin.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.TitleView;

public class MyBindMobileFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.obteren.android.phone.bin.my.MyBindMobileFragment target, Object source)
    {
        View view;
        // findRequiredView needs each id in the given source; the quoted field name is what
        // ButterKnife reports when one is missing.
        view = finder.findRequiredView(source, R.id.my_bind_mobile_txt_get_vcode, "field 'mTxtGetCode'");
        target.mTxtGetCode = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_bind_mobile_titleview, "field 'mTitleView'");
        target.mTitleView = (TitleView) view;
        view = finder.findRequiredView(source, R.id.my_bind_mobile_edt_mobile, "field 'mEdtMobile'");
        target.mEdtMobile = (EditText) view;
        view = finder.findRequiredView(source, R.id.my_bind_mobile_edt_code, "field 'mEdtCode'");
        target.mEdtCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.my_bind_mobile_btn, "field 'mBtn'");
        target.mBtn = (Button) view;
    }

    public static void reset(com.obteren.android.phone.bin.my.MyBindMobileFragment target)
    {
        target.mTxtGetCode = null;
        target.mTitleView = null;
        target.mEdtMobile = null;
        target.mEdtCode = null;
        target.mBtn = null;
    }
}
