/*
 * A download-list row built on BsV that hands its row layout to the base constructor. Its four
 * annotated widget fields are filled by the generated injector, which looks up the same ids.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.obj.BsInfo;

public class DowldIngHView extends BsV{

	@InjectView(R.id.download_ing_list_item_btn_toggle)Button mBtnToggle;
	
	@InjectView(R.id.download_ing_list_item_txt_name)TextView mTxtName;
	
	@InjectView(R.id.download_ing_list_item_btn_del)ImageView mImgDel;
	
	@InjectView(R.id.download_ing_list_item_txt_progress)TextView mTxtProgress;
	
	public DowldIngHView(Context context) {
		// The layout id passed here must contain all four injected ids, or the injector's required
		// lookups fail.
		super(context, R.layout.download_ing_list_item);
	}

	@Override
	public void initV() {
		
	}

	@Override
	public void bindData(BsInfo pInfo, int pPosition) {
		
	}

	@Override
	public void loadData() {
		
	}
	
}
