/*
 * Shows one collected item as a grid cell: it inflates its layout, sizes the image area from the
 * Globals grid dimensions, and on setData fills the title, picture, episode count and ticai text
 * from an MRtnData. A tap on either image asks the bound item to startFragment. It also serves as
 * a UILis callback, showing a toast on a successful MyRcomdReturn and sending data errors and
 * failures to MobclickAgent.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.csf.image.SmartImageView;
import com.loopj.android.csf.image.WebImage;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.obj.MRtnData;
import com.obteren.android.phone.obj.MyRcomdReturn;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class MyCollectItemV extends LinearLayout implements View.OnClickListener, UILis {

	private RelativeLayout mGriditemll;

	private Context mContext;
	private MRtnData mInfo;

	private TextView mTxtTitle, mVidnum_tv;

	private TextView mVid_info;

	private SmartImageView mImgMovie;
	private SmartImageView mImgMovieCover;

	private View mPostItemview;
	/**
	 * Appended after the episode number in both branches of setData.
	 */
	private static String SUFFIX = "集";

	public MyCollectItemV(Context pContext) {
		super(pContext);

		mContext = pContext;
		// Inflated with no parent and then added, so the view gets this LinearLayout's default
		// layout params, which setImgParams then changes.
		mPostItemview = View.inflate(pContext, R.layout.my_collect_grid_item,
				null);

		addView(mPostItemview);

		initView();

	}

	protected void initView() {
		mGriditemll = (RelativeLayout) findViewById(R.id.grid_item_iv);

		mTxtTitle = (TextView) findViewById(R.id.grid_item_vid_name);
		mVidnum_tv = (TextView) findViewById(R.id.grid_item_vidnum_tv);
		mVid_info = (TextView) findViewById(R.id.grid_item_vid_info);

		mImgMovie = (SmartImageView) findViewById(R.id.grid_item_img_pic);
		mImgMovieCover = (SmartImageView) findViewById(R.id.grid_item_img_cover);

		// Must follow the lookups because it reads mGriditemll's layout params.
		setImgParams();

		mImgMovieCover.setOnClickListener(this);
		mImgMovie.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// Before setData has been given a non-null item, taps do nothing.
		if (mInfo != null)
			mInfo.startFragment(mContext);
	}

	/**
	 * A null pInfo is ignored and the previous item and views stay as they were.
	 */
	public void setData(MRtnData pInfo) {
		if (pInfo != null) {

			mInfo = pInfo;

			mTxtTitle.setText(pInfo.title);

			String tUrl = pInfo.imgurl;
			// A blank URL skips the image request, so the picture already shown is kept.
			if (StringUtils.isNotBlank(tUrl)) {
				mImgMovie.setImage(new WebImage(tUrl, (int) Globals.home_grid_item_img_width,
						(int) Globals.home_grid_item_img_heigh,  false, true));
			}

			String vidNum_str = "";
			// With vall 12 and vcounts 10 the text is the vid_update_tv string followed by "12"
			// and SUFFIX; with vall 10 and vcounts 10 it is "共10" followed by SUFFIX.
			if (pInfo.vall > pInfo.vcounts) {
				vidNum_str = getResources().getString(R.string.vid_update_tv)
						+ pInfo.vall + SUFFIX;
			} else {
				vidNum_str = "共" + pInfo.vcounts + SUFFIX;
			}
			mVidnum_tv.setText(vidNum_str);

			// A null ticai leaves the previous text in place.
			if (pInfo.ticai != null) {
				mVid_info.setText(pInfo.ticai);
			}
		}
	}

	/**
	 * Sets both width and height of the image container to the grid item size, but only the width
	 * of the inflated item view.
	 */
	private void setImgParams() {
		ViewGroup.LayoutParams tParams = mGriditemll.getLayoutParams();
		tParams.width = (int)Globals.home_grid_item_img_width;
		tParams.height = (int)Globals.home_grid_item_img_heigh;

		ViewGroup.LayoutParams vParams = mPostItemview.getLayoutParams();
		vParams.width = (int)Globals.home_grid_item_img_width;
	}

	public MRtnData getData() {
		return mInfo;
	}

	@Override
	public void updateUi(Object pInfo) {
		// Casts the result to MyRcomdReturn and shows a toast only when success is true; the toast
		// text is that boolean turned into a string.
		MyRcomdReturn mReturn = (MyRcomdReturn) pInfo;
		if(mReturn.success)
			MyToast.makeText(mContext, mReturn.success+"", 2);
	}

	@Override
	public void onLoading(long count, long current) {

	}

	@Override
	public void onDataException(String dataException) {
		// Data errors are passed to the Umeng analytics error report.
		MobclickAgent.reportError(mContext, dataException);

	}

	@Override
	public void onFailed(Throwable t, int errorNo, String strMsg) {
		MobclickAgent.reportError(mContext, t);
	}

}
