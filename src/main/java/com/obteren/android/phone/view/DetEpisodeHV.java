/*
 * Episode list cell whose title and root layout are injected by the base constructor. bindData
 * shows the episode title and switches the background and text color on the selection flag.
 * Selected cells get an orange text color and the selected background; all other cells get black
 * text and the normal background.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.obj.BsInfo;
import com.obteren.android.phone.obj.DetLisEpisodeInfo;

public class DetEpisodeHV extends DetBsHolderV {
	
	@InjectView(R.id.detail_episode_item_txt)
	TextView textTitle;
	
	@InjectView(R.id.detail_episode_lin_root)
	RelativeLayout mLinRoot;
	
	/**
	 * Separate from the base class's private Context, and assigned only after super returns.
	 */
	private Context mContext;
	
	public DetEpisodeHV(Context pContext) {
		super(pContext , R.layout.detail_episode_item);
		mContext = pContext;
	}
	
	@Override
	public void bindData(BsInfo po, int position) {
		// po must be a DetLisEpisodeInfo, or the cast throws.
		DetLisEpisodeInfo data = (DetLisEpisodeInfo)po;
		textTitle.setText(data.title);
		if(data.isSelected){
			mLinRoot.setBackgroundResource(R.drawable.detail_episode_selected);
			textTitle.setTextColor(mContext.getResources().getColorStateList(R.color.orange));
		}else{
			mLinRoot.setBackgroundResource(R.drawable.detail_episode_normal);
			textTitle.setTextColor(mContext.getResources().getColorStateList(R.color.black));
		}
	}
	

}
