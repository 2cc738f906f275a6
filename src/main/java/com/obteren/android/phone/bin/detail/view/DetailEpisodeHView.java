/*
 * Renders one episode in a list: bindData shows the title and styles the row from the item's
 * isSelected flag.
 */
package com.obteren.android.phone.bin.detail.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.detail.info.InfoListEpisode;
import com.obteren.android.phone.framework.data.BaseInfo;
import com.obteren.android.phone.framework.view.BaseHolderView;

public class DetailEpisodeHView extends BaseHolderView
{
	private Context mContext;

	@InjectView(R.id.detail_episode_item_txt)
	TextView textTitle;

	@InjectView(R.id.detail_episode_lin_root)
	LinearLayout mLinRoot;

	public DetailEpisodeHView (Context context)
	{
		super(context, R.layout.detail_episode_item);
		mContext = context;
	}

	@Override
	protected void bindData (BaseInfo po, int position)
	{
		// Casting fails with ClassCastException for anything other than InfoListEpisode.
		InfoListEpisode data = (InfoListEpisode) po;
		textTitle.setText (data.title);

		// Both branches set the background and the text color, so a row bound again after its
		// selection changes shows the new state rather than the old one.
		if (data.isSelected)
		{
			mLinRoot.setBackgroundResource (R.drawable.detail_episode_selected);
			textTitle.setTextColor (mContext.getResources ().getColorStateList (R.color.white));
		}
		else
		{
			mLinRoot.setBackgroundResource (R.drawable.detail_episode_normal);
			textTitle.setTextColor (mContext.getResources ().getColorStateList (R.color.black));
		}
	}
}
