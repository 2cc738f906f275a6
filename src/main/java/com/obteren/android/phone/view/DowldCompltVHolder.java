/*
 * Holds the name text and delete icon of a completed-download row, found once from the row view.
 * setDate fills in the file name and shows the delete icon only in edit mode.
 */
package com.obteren.android.phone.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.obj.DowldFileInfo;

public class DowldCompltVHolder {
	
	public ImageView mImgDel;
	public TextView mTxtName;

	/**
	 * With a null root both fields stay null, so setDate must not be called on such a holder.
	 */
	public DowldCompltVHolder(View pRoot) {
		if(pRoot != null){
			mTxtName = (TextView) pRoot.findViewById(R.id.download_ing_list_item_txt_name);
			mImgDel = (ImageView) pRoot.findViewById(R.id.download_ing_list_item_btn_del);
		}
	}

	public void setDate(DowldFileInfo pInfo, boolean isModeEdit) {
		mTxtName.setText(pInfo.fileName);
		if(isModeEdit){
			mImgDel.setVisibility(View.VISIBLE);
		}else{
			// GONE removes the icon from the layout, so it takes no space outside edit mode.
			mImgDel.setVisibility(View.GONE);
		}
	}

}
