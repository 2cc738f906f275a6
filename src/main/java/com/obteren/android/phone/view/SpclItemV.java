/*
 * A special-topic item showing one picture: a default drawable at first, then the image at the
 * MvBsInfo's URL once setData is called. Tapping the picture opens that item through
 * startFragment; before setData a tap does nothing.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.loopj.android.csf.image.SmartImageView;
import com.loopj.android.csf.image.WebImage;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.MvBsInfo;
import com.obteren.android.phone.utils.StringUtils;

public class SpclItemV extends LinearLayout implements View.OnClickListener {

	private View mPostItemview;
	private SmartImageView mImgMovie;
	private Context mContext;
	private MvBsInfo mInfo;

	public SpclItemV(Context pContext) {
		super(pContext);
		mContext = pContext;
		mPostItemview = View.inflate(pContext, R.layout.special_list_item, null);
		addView(mPostItemview);
		initView();
	}

	protected void initView() {
		mImgMovie = (SmartImageView) findViewById(R.id.special_img_pic);
		setImgParams();
		mImgMovie.setImageBitmap(UtilsManager.getInstance().filUitls.readBitMap(R.drawable.special_def));
		mImgMovie.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		if (mInfo != null) {
			mInfo.startFragment(mContext);
		}
	}

	public void setData(MvBsInfo pInfo) {
		if (pInfo != null) {
			mInfo = pInfo;
			String tUrl = pInfo.imgurl;
			if (StringUtils.isNotBlank(tUrl)) {
				// A blank URL leaves the default picture in place; otherwise special_def is also
				// passed to setImage along with the web image.
				mImgMovie.setImage(new WebImage(tUrl, 1186, 498, true, false), null,
						Integer.valueOf(R.drawable.special_def));
			}
		}
	}

	/**
	 * Sizes the inflated row to the width and height kept in Globals; the casts to int drop any
	 * fraction.
	 */
	private void setImgParams() {
		ViewGroup.LayoutParams tParams = mPostItemview.getLayoutParams();
		tParams.width = (int) Globals.special_list_item_img_width;
		tParams.height = (int) Globals.special_list_item_img_heigh;
	}

	public MvBsInfo getData() {
		return mInfo;
	}

}
