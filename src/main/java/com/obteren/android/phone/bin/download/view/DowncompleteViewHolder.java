/*
 * Binds one row of the completed-download list. It looks up the name text and the delete icon in
 * the row view once, then shows the file name and shows or hides the delete icon by edit mode.
 */
package com.obteren.android.phone.bin.download.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.download.info.InfoDownloadFile;

public class DowncompleteViewHolder {


    TextView mTxtName; //名称

    ImageView mImgDel; // 删除

    public DowncompleteViewHolder(View pContentView) {
        // A null view leaves both fields unset, so setDate needs a holder built from a real row.
        if (pContentView != null) {
            mTxtName = (TextView) pContentView.findViewById(R.id.download_ing_list_item_txt_name);
            mImgDel = (ImageView) pContentView.findViewById(R.id.download_ing_list_item_btn_del);
        }
    }

    /**
     * Outside edit mode the delete icon is GONE rather than INVISIBLE, so it takes no space in the
     * row.
     */
    public void setDate(final InfoDownloadFile pInfo, boolean isModeEdit) {

        mTxtName.setText(pInfo.fileName);
        if (isModeEdit) {
            mImgDel.setVisibility(View.VISIBLE);
        } else {
            mImgDel.setVisibility(View.GONE);
        }

    }

}
