/*
 * Builds Android progress, alert and custom-view dialogs from either resource ids or plain
 * strings, each pair running the same steps. Every method only constructs and returns the dialog
 * without showing it, so the caller must call show() and keep the reference to dismiss it later.
 * Buttons and the cancel listener are wired only when their listener is non-null, and the progress
 * dialogs never close on a touch outside them.
 */
package com.obteren.android.phone.share.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * Description: 对话框帮助类，用于获取系统dialog，通用系统dialog放在这里，特殊的在原地创建
 */
public class DialogUtil {

	/**
	 * 创建加载对话框
	 * 
	 * @param context
	 * @param titleResId
	 *            标题
	 * @param msgResId
	 *            提示信息
	 * @param cancelListener
	 *            取消监听
	 * @param cancelable
	 *            是否可取消
	 * @return
	 */
	public static ProgressDialog createProgressDialog(Context context, int titleResId, int msgResId,
			DialogInterface.OnCancelListener cancelListener, boolean cancelable) {
		// A new dialog on every call; nothing is cached, so each caller owns the instance it gets
		// back.
		ProgressDialog mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setTitle(titleResId);
		// The title id goes straight to setTitle, while the message id is first resolved to a
		// string through the context.
		mProgressDialog.setMessage(context.getString(msgResId));
		mProgressDialog.setCancelable(true);

		// With a null listener no cancel callback is attached, so a cancel by the Back key simply
		// closes the dialog.
		if (cancelListener != null) {
			mProgressDialog.setOnCancelListener(cancelListener);
		}

		// Outside touches never dismiss the dialog, even when it is cancelable.
		mProgressDialog.setCanceledOnTouchOutside(false);
		// Set last, so the cancelable argument is what decides whether the Back key can dismiss
		// the dialog.
		mProgressDialog.setCancelable(cancelable);

		return mProgressDialog;
	}
	
	public static ProgressDialog createProgressDialog(Context context, String title, String msg,
			DialogInterface.OnCancelListener cancelListener, boolean cancelable) {
		ProgressDialog mProgressDialog = new ProgressDialog(context);
		// An empty or null title is skipped, leaving the dialog without a title.
		if (!TextUtils.isEmpty(title)) {
			mProgressDialog.setTitle(title);
		}
		mProgressDialog.setMessage(msg);
		mProgressDialog.setCancelable(true);

		if (cancelListener != null) {
			mProgressDialog.setOnCancelListener(cancelListener);
		}

		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setCancelable(cancelable);

		return mProgressDialog;
	}

	/**
	 * 创建AlertDialog
	 * 
	 * @param context
	 * @param titleResId
	 * @param msgResId
	 * @param cancelable
	 * @param negativeBtnResId
	 * @param negativeBtnListener
	 * @param positiveBtnResId
	 * @param positiveBtnListener
	 * @return
	 */
	public static AlertDialog createAlertDialog(Context context, int titleResId, int msgResId, boolean cancelable,
			int negativeBtnResId, DialogInterface.OnClickListener negativeBtnListener, int positiveBtnResId,
			DialogInterface.OnClickListener positiveBtnListener) {
		// Title, message and cancelable are chained on one builder before the optional buttons are
		// added.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(titleResId).setMessage(msgResId).setCancelable(cancelable);
		// A button appears only when its listener is non-null; a button id passed with a null
		// listener is dropped, so passing null for both gives a dialog with no buttons.
		if (negativeBtnListener != null) {
			builder.setNegativeButton(negativeBtnResId, negativeBtnListener);
		}
		if (positiveBtnListener != null) {
			builder.setPositiveButton(positiveBtnResId, positiveBtnListener);
		}
		// create() builds the dialog without showing it.
		AlertDialog dialog = builder.create();
		return dialog;
	}
	
	public static AlertDialog createAlertDialog(Context context, String title, String msg, boolean cancelable,
			String negativeBtnText, DialogInterface.OnClickListener negativeBtnListener, String positiveBtnText,
			DialogInterface.OnClickListener positiveBtnListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Same steps as the resource-id version, with the texts passed as strings.
		builder.setTitle(title).setMessage(msg).setCancelable(cancelable);
		if (negativeBtnListener != null) {
			builder.setNegativeButton(negativeBtnText, negativeBtnListener);
		}
		if (positiveBtnListener != null) {
			builder.setPositiveButton(positiveBtnText, positiveBtnListener);
		}
		AlertDialog dialog = builder.create();
		return dialog;
	}
	
	/**
	 * 创建带自定义View的AlertDialog，下部可包含取消和确定两个按钮
	 * 
	 * @param context
	 * @param titleResId
	 * @param cancelable
	 * @param negativeBtnTextResId
	 * @param negativeBtnListener
	 * @param positiveBtnTextResId
	 * @param positiveBtnListener
	 * @param view
	 * @return
	 */
	public static AlertDialog createCustomViewDialog(Context context, int titleResId, boolean cancelable,
			int negativeBtnTextResId, DialogInterface.OnClickListener negativeBtnListener, int positiveBtnTextResId,
			DialogInterface.OnClickListener positiveBtnListener, View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// No message is set here; the custom view, when given, supplies the body.
		builder.setTitle(titleResId).setCancelable(cancelable);

		if (negativeBtnListener != null) {
			builder.setNegativeButton(negativeBtnTextResId, negativeBtnListener);
		}

		if (positiveBtnListener != null) {
			builder.setPositiveButton(positiveBtnTextResId, positiveBtnListener);
		}

		// A null view leaves the dialog with only its title and any buttons.
		if (view != null) {
			builder.setView(view);
		}

		AlertDialog dialog = builder.create();
		return dialog;
	}
	/**
	 * String version of the custom-view dialog, with the same null rules for listeners and view.
	 */
	public static AlertDialog createCustomViewDialog(Context context, String title, boolean cancelable,
			String negativeBtnText, DialogInterface.OnClickListener negativeBtnListener, String positiveBtnText,
			DialogInterface.OnClickListener positiveBtnListener, View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title).setCancelable(cancelable);

		if (negativeBtnListener != null) {
			builder.setNegativeButton(negativeBtnText, negativeBtnListener);
		}

		if (positiveBtnListener != null) {
			builder.setPositiveButton(positiveBtnText, positiveBtnListener);
		}

		if (view != null) {
			builder.setView(view);
		}

		AlertDialog dialog = builder.create();
		return dialog;
	}
}
