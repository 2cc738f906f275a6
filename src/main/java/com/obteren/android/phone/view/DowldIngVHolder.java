/*
 * Caches the widgets of a download-list row and fills them from a DowldFileInfo. The first setDate
 * writes the name and percent and picks the toggle label from DownloadManager's downloading and
 * pausing maps. The second setDate refreshes only the percent text for progress ticks. Construct
 * it with a non-null row view before calling either setDate.
 */
package com.obteren.android.phone.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.manager.DownloadManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.DowldFileInfo;

public class DowldIngVHolder{

	public TextView mTxtName;
	
	public TextView mTxtProgress;
	
	public ImageView mImgDel;
	
	public Button mBtnToggle;
	
	/**
	 * With a null view every field stays null, and either setDate then throws a
	 * NullPointerException.
	 */
	public DowldIngVHolder(View pView) {
		if(pView != null){
			mTxtName = (TextView) pView.findViewById(R.id.download_ing_list_item_txt_name);
			mTxtProgress = (TextView) pView.findViewById(R.id.download_ing_list_item_txt_progress);
			mImgDel = (ImageView) pView.findViewById(R.id.download_ing_list_item_btn_del);
			mBtnToggle = (Button) pView.findViewById(R.id.download_ing_list_item_btn_toggle);
			mTxtProgress.setVisibility(View.VISIBLE);
		}
	}
	
	public void setDate(DowldFileInfo pInfo, boolean pModifyIcon) {

		mTxtName.setText(pInfo.fileName);
		
		// Stays "0.00" when fileSize is zero or negative, which avoids dividing by zero.
		String tStr = "0.00";
		if(pInfo.fileSize > 0){
			// The 1.0f forces float division. With completeSize 512 and fileSize 2048 this passes
			// 512/2048*100 = 25.0 to formatFloat. Plain long division would give 0.
			tStr = UtilsManager.getInstance().phoneUtils.formatFloat(pInfo.completeSize*1.0f/pInfo.fileSize*100);
		}
		mTxtProgress.setText(tStr + "%");
		
		// When false, the delete icon and toggle button are hidden and the label is not touched.
		if(pModifyIcon){
			mImgDel.setVisibility(View.VISIBLE);
			// Files in the downloading map show "暂停" (pause), and files in the pausing map show
			// "继续" (continue). A file in neither map also falls back to "暂停".
			if (DownloadManager.getInstance().mArrDownloading.containsKey(pInfo.videoId)) {
				mBtnToggle.setText("暂停");
			} else if (DownloadManager.getInstance().mArrPausing.containsKey(pInfo.videoId)) {
				mBtnToggle.setText("继续");
			} else {
				mBtnToggle.setText("暂停");
			}
			mBtnToggle.setVisibility(View.VISIBLE);
		}else{
			mImgDel.setVisibility(View.GONE);
			mBtnToggle.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Uses the same percent rule as above but leaves name, icon and button alone.
	 */
	public void setDate(long pCompleteSize, long pFileSize) {
		String tStr = "0.00";
		if(pFileSize > 0){
			tStr = UtilsManager.getInstance().phoneUtils.formatFloat(pCompleteSize*1.0f/pFileSize*100);
		}
		mTxtProgress.setText(tStr + "%");
	}
	
}
