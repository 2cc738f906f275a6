/*
 * Binds DowldActivity's two tab text views by id: inject looks each up with findRequiredView,
 * whose string names the field in the error raised when the view is missing, and casts it into the
 * field. reset clears both references.
 */
package com.obteren.android.phone.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obteren.android.phone.R;

public class DowldActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DowldActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.download_txt_downloaded, "field 'mTxtDownloaded'");
        target.mTxtDownloaded = (TextView) view;
        view = finder.findRequiredView(source, R.id.download_txt_downloading, "field 'mTxtDownloading'");
        target.mTxtDownloading = (TextView) view;
    }

    public static void reset(DowldActivity target) {
        target.mTxtDownloaded = null;
        target.mTxtDownloading = null;
    }
}
