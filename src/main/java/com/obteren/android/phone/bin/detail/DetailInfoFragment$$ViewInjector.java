/*
 * Binds the single text view: inject requires detail_info_txt in source and stores it in mTxt.
 * reset sets mTxt back to null.
 */
package com.obteren.android.phone.bin.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DetailInfoFragment$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, DetailInfoFragment target, Object source) 
    {
        View view;
        view = finder.findRequiredView(source, R.id.detail_info_txt, "field 'mTxt'");
        target.mTxt = (TextView) view;
    }

    public static void reset(DetailInfoFragment target) 
    {
        target.mTxt = null;
    }
}
