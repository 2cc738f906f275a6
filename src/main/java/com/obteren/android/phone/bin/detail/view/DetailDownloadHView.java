/*
 * Renders one selectable download item as a list row. bindData writes the title. Selection state
 * is kept by the base class, and onCheckStateChange only restyles the row for the state it
 * receives.
 */
package com.obteren.android.phone.bin.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.detail.info.InfoListDownload;
import com.obteren.android.phone.framework.data.BaseInfo;
import com.obteren.android.phone.framework.view.BaseMultiChoiceHolderView;

public class DetailDownloadHView extends BaseMultiChoiceHolderView
{
	private Context mContext;

	@InjectView(R.id.detail_download_item_img)
	ImageView mImg;

	@InjectView(R.id.detail_download_item_txt)
	TextView textTitle;

	@InjectView(R.id.detail_download_item_root)
	RelativeLayout mLinRoot;

	public DetailDownloadHView (Context context)
	{
		super(context, R.layout.detail_download_item);
		mContext = context;
	}

	@Override
	protected void bindData (BaseInfo po, int position)
	{
		// The info must be an InfoListDownload; any other BaseInfo type throws ClassCastException
		// here.
		InfoListDownload data = (InfoListDownload) po;
		textTitle.setText (data.title);
	}

	@Override
	protected void onCheckStateChange (boolean isChecked)
	{
		// Checked rows get the selected background, the visible check image and white text.
		// Unchecked rows revert all three, so a row that is bound again never keeps styling from
		// an earlier check.
		mLinRoot.setBackgroundResource (isChecked ? R.drawable.detail_episode_selected : R.drawable.detail_episode_normal);
		mImg.setVisibility (isChecked ? View.VISIBLE : View.GONE);
		textTitle.setTextColor (isChecked ? mContext.getResources ().getColorStateList (R.color.white) : mContext.getResources ().getColorStateList (R.color.black));
	}

	@Override
	protected void onCheckModeChange (boolean isOpenMode)
	{

	}
}
