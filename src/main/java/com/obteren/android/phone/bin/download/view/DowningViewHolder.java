/*
 * Binds one row of the in-progress list. It looks up the name, progress text, delete icon and
 * pause/continue button, then fills them from an InfoDownloadFile. The button label depends on
 * which DownloadManager map holds the video id, so the row reads state that the manager owns. The
 * two-argument setDate refreshes only the percentage and leaves the rest of the row as bound.
 */
package com.obteren.android.phone.bin.download.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.download.core.DownloadManager;
import com.obteren.android.phone.bin.download.info.InfoDownloadFile;
import com.obteren.android.phone.util.UtilManager;

public class DowningViewHolder {


    TextView mTxtName; //名称
    TextView mTxtProgress; // 进度

    ImageView mImgDel; // 删除
    Button mBtnToggle; // 暂停或继续

    public DowningViewHolder(View pContentView) {
        if (pContentView != null) {
            mTxtName = (TextView) pContentView.findViewById(R.id.download_ing_list_item_txt_name);
            mTxtProgress = (TextView) pContentView.findViewById(R.id.download_ing_list_item_txt_progress);
            mImgDel = (ImageView) pContentView.findViewById(R.id.download_ing_list_item_btn_del);
            mBtnToggle = (Button) pContentView.findViewById(R.id.download_ing_list_item_btn_toggle);
            // The progress text is made visible every time a row is bound through this holder.
            mTxtProgress.setVisibility(View.VISIBLE);
        }
    }

    public void setDate(InfoDownloadFile pInfo, boolean isModeEdit) {

        mTxtName.setText(pInfo.fileName);
        System.out.println("pInfo.completeSize:" + pInfo.completeSize);
        System.out.println("pInfo.fileSize:" + pInfo.fileSize);
        // The value stays 0.00 when fileSize is 0 or negative, which also avoids dividing by zero.
        // The 1.0f forces float division: 512 of 2048 bytes gives 0.25 * 100 = 25.0 before
        // formatting, where long division would give 0.
        String tStr = "0.00";
        if (pInfo.fileSize > 0) {
            tStr = UtilManager.getInstance().mUtilPhone.formatFloat(1.0f * pInfo.completeSize / pInfo.fileSize * 100);
        }
        System.out.println("更新的进度显示值：" + tStr);
        mTxtProgress.setText(tStr + "%");
        if (isModeEdit) {
            mImgDel.setVisibility(View.VISIBLE);
            // A downloading task shows the pause label. A paused task, or one in neither map,
            // shows continue, since a tap on the button then resumes or starts it.
            if (DownloadManager.getInstance().mArrDownloading.containsKey(pInfo.videoId)) { // 正在下载，显示暂停
                mBtnToggle.setText("暂停");
            } else if (DownloadManager.getInstance().mArrPausing.containsKey(pInfo.videoId)) { //如果暂停中，显示继续
                mBtnToggle.setText("继续");
            } else {
                mBtnToggle.setText("继续");
            }
            mBtnToggle.setVisibility(View.VISIBLE);
        } else {
            mImgDel.setVisibility(View.GONE);
            mBtnToggle.setVisibility(View.GONE);
        }


    }

    /**
     * Lighter refresh for progress updates. It uses the same percentage rule as above and touches
     * neither the name nor the buttons.
     */
    public void setDate(long completeSize, long fileSize) {
        String tStr = "0.00";
        if (fileSize > 0) {
            tStr = UtilManager.getInstance().mUtilPhone.formatFloat(1.0f * completeSize / fileSize * 100);
        }
        mTxtProgress.setText(tStr + "%");
    }
}
