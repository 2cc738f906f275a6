/*
 * Loads the splash image and the list of guide images over HTTP, wrapping each image URL in a
 * WebImage sized to Globals.GUIDEWIDTH by Globals.GUIDEHEIGHT. Both requests share netCallBc,
 * which routes on the pDataType tag TYPESPLASH or TYPEGUIDE. The splash image goes straight to the
 * listener. Guide images accumulate in the static guideDt, which initGuideData clears before each
 * request, and the listener then receives the parsed list object.
 */
package com.obteren.android.phone.data;

import android.graphics.Bitmap;

import com.loopj.android.csf.image.WebImage;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.GuideUrlInfo;
import com.obteren.android.phone.obj.GuideUrlLisInfo;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.tool.HttpNet;
import com.obteren.android.phone.tool.HttpNetCallBack;
import com.obteren.android.phone.utils.Util;

import java.util.ArrayList;

public class GuideData {
	private UILis lis;

	/**
	 * Static, so these lists are shared across instances; this class adds to guideDt but never
	 * writes bitLis.
	 */
	public static ArrayList<WebImage> guideDt = new ArrayList<WebImage>();
	public static ArrayList<Bitmap> bitLis = new ArrayList<Bitmap>();

	private String TYPEGUIDE = "GUIDETYPE";
	private String TYPESPLASH = "SPLASHTYPE";

	private ComDataType mRtDtTp = new ComDataType();

	public GuideData(UILis pLis) {
		this.lis = pLis;
	}

	public void initSplash() {
		ComDataType pDtType = new ComDataType();
		pDtType.updataUi = true;
		pDtType.pDataType = TYPESPLASH;
		HttpNet.get(Util.getUrl("/home/splash/g1"), pDtType, netCallBc);
	}

	public void initGuideData() {
		// Cleared before the request so that images from an earlier load are not appended twice
		// when the response arrives.
		guideDt.clear();
		ComDataType pDtType = new ComDataType();
		pDtType.updataUi = true;
		pDtType.pDataType = TYPEGUIDE;
		HttpNet.get(Util.getUrl("/home/guidance/g1"), pDtType, netCallBc);
	}

	HttpNetCallBack netCallBc = new HttpNetCallBack() {
		@Override
		public void onSuccess(ComDataType pDataType, String result) {
			mRtDtTp = pDataType;
			if (mRtDtTp.pDataType.equals(TYPESPLASH)) {
				GuideUrlInfo spDt = Util.loadFromJson(result, GuideUrlInfo.class);
				// A missing or empty image URL means no splash update reaches the listener.
				if (spDt != null && spDt.imgurl != null && !spDt.imgurl.equals("")) {
					WebImage webIm = new WebImage(spDt.imgurl, Globals.GUIDEWIDTH, Globals.GUIDEHEIGHT, false, true);
					lis.updateUi(webIm);
				}
			} else if (mRtDtTp.pDataType.equals(TYPEGUIDE)) {
				GuideUrlLisInfo tData = Util.loadFromJson(result, GuideUrlLisInfo.class);
				if (tData == null) {
					return;
				}
				// guideDt is filled only when updataUi is set and a listener exists; initGuideData
				// always sets updataUi to true.
				if (mRtDtTp.updataUi && lis != null) {
					for (GuideUrlInfo itemInfo : tData.data) {
						// Entries without an image URL are skipped, so guideDt can hold fewer
						// items than tData.data.
						if (itemInfo.imgurl != null && !itemInfo.imgurl.equals("")) {
							WebImage webIm = new WebImage(itemInfo.imgurl, Globals.GUIDEWIDTH, Globals.GUIDEHEIGHT,false, true);
							guideDt.add(webIm);
						}
					}
					lis.updateUi(tData);
				}
			}

		}

		@Override
		public void onDataException(String dataException) {
			lis.onDataException(dataException);
		}

		@Override
		public void onLoading(long count, long current) {

		}

		@Override
		public void onFailed(Throwable t, int errorNo, String strMsg) {
			lis.onFailed(t, errorNo, strMsg);
		}
	};

}
