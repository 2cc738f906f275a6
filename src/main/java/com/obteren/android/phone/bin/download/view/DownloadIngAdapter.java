/*
 * List adapter shared by the downloading and completed lists, chosen by the type given at
 * construction: type 1 builds in-progress rows and any other value builds completed rows. Rows
 * come from the list passed to setDate, and edit mode decides whether the delete and toggle
 * controls show. Taps call the DownloadManager singleton to pause, continue, start or delete a
 * task. Deletes from the downloading list go through a confirm dialog that is built once and
 * reused. Neither setDate nor setModeEdit calls notifyDataSetChanged, so the caller must call it
 * for changes to reach the screen.
 */
package com.obteren.android.phone.bin.download.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.download.core.DownloadManager;
import com.obteren.android.phone.bin.download.info.InfoDownloadFile;
import com.obteren.android.phone.share.view.PhoneDialog;

import java.util.ArrayList;
import java.util.List;

public class DownloadIngAdapter extends BaseAdapter {

    private PhoneDialog mDialog;
    /**
     * The row the dialog acts on. Each showDialog call overwrites it, and the OK button reads it
     * when pressed.
     */
    private InfoDownloadFile currentInfo;
    private Context mContext;
    private List<InfoDownloadFile> mArrData;
    private boolean isModeEdit;
    private int mType;

    public DownloadIngAdapter(Context pContext, int pType) {
        mContext = pContext;
        mArrData = new ArrayList<InfoDownloadFile>();
        mType = pType;

    }

    /**
     * The dialog is built on first use only. Its OK listener reads currentInfo instead of
     * capturing pInfo, so later calls for other rows still delete the row last shown.
     */
    private void showDialog(InfoDownloadFile pInfo) {
        currentInfo = pInfo;

        System.out.println("showDialog---videoId:" + pInfo.videoId);
        if (mDialog == null) {
            final PhoneDialog.Builder tBuilder = new PhoneDialog.Builder(mContext);
            tBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Removes the task by video id, URL and file path, then closes the dialog.
                    DownloadManager.getInstance().deleteTask(currentInfo.videoId, currentInfo.url,
                            currentInfo.filePath);

                    dialog.dismiss();
                }
            });
            tBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });

            tBuilder.setMessage(R.string.download_del_dialog_msg);
            mDialog = tBuilder.create();
        }
        mDialog.show();
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show on the next
     * redraw.
     */
    public void setDate(List<InfoDownloadFile> pData) {
        mArrData = pData;

    }

    public void setModeEdit(boolean isModeEdit) {

        this.isModeEdit = isModeEdit;
    }

    @Override
    public int getCount() {
        return mArrData.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given; otherwise a new one is inflated with no
        // parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.download_ing_list_item, null);
        }
        final InfoDownloadFile tInfo = mArrData.get(position);
        // Tags the row with the file URL, replacing any tag left from an earlier use of the
        // recycled view.
        convertView.setTag(tInfo.url);
        // 1: 正在下载列表
        if (mType == 1) {


            // Every bind creates a new holder and new listeners, so a recycled row's old listeners
            // are replaced by ones for this item.
            final DowningViewHolder tHolder = new DowningViewHolder(convertView);
            tHolder.setDate(tInfo, isModeEdit);
            tHolder.mBtnToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Follows the same rule as the label in DowningViewHolder: downloading means
                    // pause, paused means continue, and neither means start fresh with a null last
                    // argument. The label is changed here at once instead of waiting for a rebind.
                    if (DownloadManager.getInstance().mArrDownloading.containsKey(tInfo.videoId)) { // 正在下载，暂停并显示继续
                        DownloadManager.getInstance().pauseTask(tInfo.videoId, tInfo.url);
                        System.out.println("现在是正在下载----暂停下载，显示继续");
                        tHolder.mBtnToggle.setText("继续");
                    } else if (DownloadManager.getInstance().mArrPausing.containsKey(tInfo.videoId)) { //如果暂停中，继续下载并显示暂停
                        DownloadManager.getInstance().continueTask(tInfo.videoId);
                        System.out.println("现在是暂停----继续下载，显示暂停");
                        tHolder.mBtnToggle.setText("暂停");
                    } else {
                        DownloadManager.getInstance().startTask(tInfo.url, tInfo.fileName, tInfo.videoId, tInfo.ep, null);
                        System.out.println("都不是---开始下载，显示暂停");
                        tHolder.mBtnToggle.setText("暂停");
                    }
                }
            });
            tHolder.mImgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("tInfo--id:" + tInfo.videoId);

                    showDialog(tInfo);
                    System.out.println("showDialog(tInfo)----------");
                }
            });

        } else {
            // Completed rows are deleted as soon as the icon is tapped, with no confirm dialog.
            final DowncompleteViewHolder tHolder = new DowncompleteViewHolder(convertView);
            tHolder.setDate(tInfo, isModeEdit);
            tHolder.mImgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DownloadManager.getInstance().deleteTask(tInfo.videoId, tInfo.url, tInfo.filePath);
                }
            });
        }

        return convertView;
    }
}
