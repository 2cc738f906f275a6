/*
 * Shows the user's collected items in a list and deletes them through MineUserInfoTool. Each row
 * shows a delete icon only in edit mode, and tapping it opens a confirm dialog. Confirming stores
 * the item in temp and sends the delete request. The tool later calls back into this adapter,
 * which removes the item and refreshes the list on success. Only delete results are handled; the
 * add and get callbacks do nothing.
 */
package com.obteren.android.phone.news.mine.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lp.player.util.ToastUtils;
import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.entity.CollectPlay;
import com.obteren.android.phone.news.mine.tool.MineUserInfoTool;
import com.obteren.android.phone.util.UtilManager;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 个人中心收藏列表适配器类
 * 
 */
public class MyCollectListAdapter extends BaseAdapter implements
		MineUserInfoTool.CollectPlayCallBack {

	private Context ctx;
	private List<CollectPlay> collects;
	private boolean isModeEdit;
	private FinalBitmap fb;

	/**
	 * Holds the item whose deletion is pending; only one delete request runs at a time. The
	 * delete callback removes the item held here when the server answers.
	 */
	private CollectPlay temp;
	private MineUserInfoTool mineUserInfoTool;

	public MyCollectListAdapter(Context ctx) {
		this.ctx = ctx;
		collects = new ArrayList<CollectPlay>();
		fb = FinalBitmap.create(ctx);

		mineUserInfoTool = new MineUserInfoTool(ctx);
		// Registers this adapter so that delete results from the tool come back to
		// deleteCollectDataCallBack or collectFailedByNet.
		mineUserInfoTool.setCollectPlayCallBack(this);
	}

	/**
	 * Replaces the list reference without calling notifyDataSetChanged, so the caller must refresh
	 * the list afterwards.
	 */
	public void setDate(List<CollectPlay> collects) {
		this.collects = collects;
	}

	public void setModeEdit(boolean isModeEdit) {
		this.isModeEdit = isModeEdit;
	}

	@Override
	public int getCount() {
		return collects.size();
	}

	@Override
	public Object getItem(int position) {
		return collects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.new_my_collect_list_item, null);
		}
		final CollectPlay item = collects.get(position);

		// A new holder is built on every call and looks the views up again, and the delete
		// listener is reset so it captures this row's current item.
		MyCollectListViewHolder mHolder = new MyCollectListViewHolder(
				convertView, ctx);
		mHolder.setData(item, isModeEdit, fb);

		mHolder.mImgDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDeleteCollectItem(item);
			}
		});
		return convertView;
	}

	private void showDeleteCollectItem(final CollectPlay item) {
		new AlertDialog.Builder(ctx)
				.setTitle("提示")
				.setMessage(
						"确定要删除  " + item.getTitle() + " 吗?")
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// A non-null temp means a request is still waiting for its answer,
								// so a second delete is refused with a toast.
								if (temp != null) {
									ToastUtils.showToast("正在删除，请稍候");
									return;
								}
								temp = item;
								mineUserInfoTool
										.deleteSingleCollect(
												item.getMid() + "",
												UtilManager.getInstance().mUtilSharedP
														.getUid());
							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								/* User clicked Cancel */
								dialog.dismiss();
							}
						}).show();
	}

	@Override
	public void addCollectDataCallBack(Object obj, boolean isOperationSuc) {
	}

	@Override
	public void getCollectDataCallBack(Object obj, boolean isOperationSuc) {
	}

	@Override
	public void deleteCollectDataCallBack(Object obj, boolean isOperationSuc) {
		// temp is cleared before the result is checked, so a new delete can start after either
		// success or failure.
		CollectPlay deleted = temp;
		temp = null;
		if (isOperationSuc) {
			ToastUtils.showToast("删除成功");
			if(deleted != null) {
				collects.remove(deleted);
				notifyDataSetChanged();
			}
		} else {
			ToastUtils.showToast("删除失败：" + obj.toString());
		}
	}

	@Override
	public void collectFailedByNet(String err) {
		temp = null;
		ToastUtils.showToast("删除失败：" + err);
	}
}
