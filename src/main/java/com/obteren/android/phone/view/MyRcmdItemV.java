/*
 * Shows one recommended item as a list row of image, title and a type line filled from an
 * MRtnData. setData keeps the item, asks for its image at the Globals grid size and passes the
 * image view to phoneUtils.imgAdaptation. A tap anywhere on the row container calls startFragment
 * on the bound item, and does nothing before setData has bound one.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.csf.image.SmartImageView;
import com.loopj.android.csf.image.WebImage;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.MRtnData;

public class MyRcmdItemV extends LinearLayout implements View.OnClickListener{

	private SmartImageView mImage;
	private TextView mTitleTv;
	private TextView mTypeTv;

	private Context mContext;
	private MRtnData mInfo;
	private LinearLayout mLstvItemll;
	private View mPostItemview;

	public MyRcmdItemV(Context pContext) {
		super(pContext);

		mContext = pContext;
		mPostItemview = View.inflate(pContext,
				R.layout.my_recommend_listview_item, null);
		addView(mPostItemview);

		initView();

	}

	protected void initView() {
		mLstvItemll = (LinearLayout) findViewById(R.id.my_rcmd_lstv_item);
		mImage = (SmartImageView) findViewById(R.id.recommend_imag);
		mTitleTv = (TextView) findViewById(R.id.recommend_item_title);
		mTypeTv = (TextView) findViewById(R.id.recommend_type);
		// Only the row container is registered, so clicks are handled here through it.
		mLstvItemll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (mInfo != null)
			mInfo.startFragment(mContext);
	}

	public void setData(MRtnData pInfo) {
		if (pInfo != null) {
			mInfo = pInfo;
			// Unlike the title and type, the image is requested with no check on imgurl.
			mImage.setImage(new WebImage(pInfo.imgurl, (int) Globals.home_grid_item_img_width,
					(int) Globals.home_grid_item_img_heigh, false, true));
			UtilsManager.getInstance().phoneUtils.imgAdaptation(mImage);
			mTitleTv.setText(pInfo.title);
			// An introduction of null or "" falls back to ticai, and if ticai is also null the
			// previous text stays; any other introduction, such as "abc", is shown as it is.
			if (pInfo.introduction == null
					|| pInfo.introduction.equals("")) {
				if (pInfo.ticai != null)
					mTypeTv.setText(pInfo.ticai);
			} else {
				mTypeTv.setText(pInfo.introduction);
			}
		}
	}

	public MRtnData getData() {
		return mInfo;
	}
}
