/*
 * Shows collected items in a grid of MyCollectItemV views. Each item's delete icon opens a
 * two-button confirmation dialog. Confirming stores the row position and asks MCollectData to
 * delete the item's mid. MCollectData reports back through the UILis callbacks, and on success
 * updateUi drops that position, refreshes the grid and shows a toast.
 */
package com.obteren.android.phone.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.csf.AbsListView.tool.BaseBAdapter;
import android.widget.Toast;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.data.MCollectData;
import com.obteren.android.phone.obj.MRtnData;
import com.obteren.android.phone.obj.MyRcomdReturn;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.view.ButtonDialog;
import com.obteren.android.phone.view.MyCollectItemV;
import com.obteren.android.phone.view.MyToast;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

public class MCollectGridVAdp extends BaseBAdapter implements UILis{
	private ArrayList<MRtnData> mData = new ArrayList<MRtnData>();
	private Context mContext;
	/**
	 * Position of the most recently confirmed delete; updateUi removes this index, so it must
	 * still match the list when the result arrives.
	 */
	private int mPosition;
	/**
	 * Built with this adapter as its listener, so delete results come back through updateUi,
	 * onFailed and onDataException.
	 */
	MCollectData mCD = new MCollectData(this);
	private Dialog mDialog;
	/**
	 * Created on the first delete click and reused for later dialogs.
	 */
	private ButtonDialog mBtnDlog;

	public MCollectGridVAdp(Context ctx,ArrayList<MRtnData> pData) {
		this.mContext = ctx;
		setData(pData);
	}

	private void setData(ArrayList<MRtnData> pData) {
		if (pData != null) {
			this.mData = pData;
		}
	}

	public void updateAdapter(ArrayList<MRtnData> pData) {
		setData(pData);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MRtnData itemInfo = mData.get(position);
		MyCollectItemV myColtedItem;
		// A null entry yields a null view instead of a row.
		if (itemInfo == null) {
			myColtedItem = null;
		} else {
			if (convertView == null) {
				myColtedItem = new MyCollectItemV(mContext);
			} else {
				myColtedItem = (MyCollectItemV) convertView;
			}
			myColtedItem.setData(itemInfo);
			// A new listener is set on every bind, so a recycled view's delete icon targets the
			// position and item of its current row.
			myColtedItem.findViewById(R.id.del_collect_iv).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mBtnDlog == null) {
						mBtnDlog = new ButtonDialog(mContext);
					}
					mDialog = mBtnDlog.showDialogTwoBtn("确认删除", new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Runs an input shell command before starting the delete; an
							// IOException is reported to analytics and printed only when
							// Globals.EXCEPTIONTEST is set, and the delete still goes ahead.
							Runtime runtime = Runtime.getRuntime();
							try {
								runtime.exec("input keyevent 4");
							} catch (IOException e) {
								MobclickAgent.reportError(mContext, e);
								if (Globals.EXCEPTIONTEST) {
									e.printStackTrace();
								}
							}
							mPosition = position;
							mCD.deleteClctData(itemInfo.mid);
						}
					},false);
					mDialog.show();
				}
			});
		}
		return myColtedItem;
	}

	@Override
	public int getRealCount() {
		return mData.size();
	}

	@Override
	public void updateUi(Object pInfo) {
		MyRcomdReturn mRdData = (MyRcomdReturn) pInfo; 
		// success and failed are checked separately, so a result with both set would remove the
		// row and show both toasts.
		if (mRdData.success) {
			mData.remove(mPosition);
			updateAdapter(mData);
			MyToast.makeText(mContext, "删除成功", Toast.LENGTH_LONG);
		}
		if(mRdData.failed){
			MyToast.makeText(mContext, "删除失败", Toast.LENGTH_LONG);
		}
	}
	@Override
	public void onLoading(long count, long current) {

	}
	@Override
	public void onFailed(Throwable t, int errorNo, String strMsg) {
		MobclickAgent.reportError(mContext, t);
	}
	@Override
	public void onDataException(String dataException) {
		MobclickAgent.reportError(mContext, dataException);
	}
}
