/*
 * Builds dialogs with one button, two buttons or three items from layout resources and returns
 * them without showing them. Each dialog uses the dialog_threeitem style and is sized from Globals
 * screen pixels. Built-in cancel actions run the shell command "input keyevent 4", Android's back
 * key code, as a separate process instead of calling dismiss. An IOException from that command is
 * printed only when Globals.EXCEPTIONTEST is set.
 */
package com.obteren.android.phone.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;

import java.io.IOException;

/**
 *
 * 生成类型为按钮的Dialog
 *
 */
public class ButtonDialog {

	private Context context;

	public ButtonDialog(Context context) {
		this.context = context;
	}

	/**
	 * Single-button message dialog. The button only sends the back key event; it has no
	 * caller-supplied action.
	 */
	public Dialog showDialogOneBtn(String title , boolean pTouchOutside) {
		Dialog mDialog = new Dialog(context, R.style.dialog_threeitem);
		View view = View.inflate(context, R.layout.com_dialog_one_button, null);
		TextView tv = (TextView) view.findViewById(R.id.my_cnt_dilg_tv);
		TextView clickTv = (TextView) view.findViewById(R.id.my_cnt_dilg_bt);
		tv.setText(title);
		clickTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The command runs asynchronously in a separate process, so the dialog may still
				// be on screen when onClick returns.
				Runtime mnt = Runtime.getRuntime();
				try {
					mnt.exec("input keyevent 4");
				} catch (IOException e) {
					if(Globals.EXCEPTIONTEST){
						e.printStackTrace();
					}
				}
			}
		});
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(pTouchOutside);
		Window window = mDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The window is 90% of the screen width and 15% of its height: on a 1080x1920 screen, that
		// is 972x288 after the int cast truncates.
		lp.width = (int)(Globals.widthPixels * 0.9);
		lp.height= (int)(Globals.heightPixels * 0.15);
		window.setAttributes(lp);
		// Callers must call show() on the returned dialog.
		return mDialog;
	}

	/**
	 * The cancel area sends the back key event, and the OK area runs pCkLs. Nothing here dismisses
	 * the dialog when OK is tapped.
	 */
	public  Dialog showDialogTwoBtn(String title , View.OnClickListener pCkLs , boolean pTouchOutside){

		Dialog mDialog = new Dialog(context, R.style.dialog_threeitem);
		View view = View.inflate(context,  R.layout.com_dialog_two_button, null);
		TextView tv = (TextView) view.findViewById(R.id.dialog_two_btn_title);
		LinearLayout mCacleClickRL = (LinearLayout) view.findViewById(R.id.dialog_two_btn_cancle);
		LinearLayout mTrueClickRL = (LinearLayout) view.findViewById(R.id.dialog_two_btn_ok);
		tv.setText(title);
		mCacleClickRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Runtime mnt = Runtime.getRuntime();
				try {
					mnt.exec("input keyevent 4");
				} catch (IOException e) {
					if(Globals.EXCEPTIONTEST){
						e.printStackTrace();
					}
				}
			}
		});

		mTrueClickRL.setOnClickListener(pCkLs);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(pTouchOutside);

		Window window = mDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int)(Globals.widthPixels * 0.9);
		lp.height= (int)(Globals.heightPixels * 0.15);
		window.setAttributes(lp);
		return mDialog;
	}

	/**
	 * Same layout and size as the three-argument version, but both areas run caller listeners, so
	 * neither one sends the back key event.
	 */
	public  Dialog showDialogTwoBtn(String title , View.OnClickListener canLs ,View.OnClickListener pCkLs , boolean pTouchOutside){
		Dialog mDialog = new Dialog(context, R.style.dialog_threeitem);
		View view = View.inflate(context,  R.layout.com_dialog_two_button, null);

		TextView tv = (TextView) view.findViewById(R.id.dialog_two_btn_title);
		LinearLayout mCacleClickRL = (LinearLayout) view.findViewById(R.id.dialog_two_btn_cancle);
		LinearLayout mTrueClickRL = (LinearLayout) view.findViewById(R.id.dialog_two_btn_ok);

		tv.setText(title);
		mCacleClickRL.setOnClickListener(canLs);
		mTrueClickRL.setOnClickListener(pCkLs);
		mDialog.setContentView(view);
		mDialog.setCanceledOnTouchOutside(pTouchOutside);

		Window window = mDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int)(Globals.widthPixels * 0.9);
		lp.height= (int)(Globals.heightPixels * 0.15);
		window.setAttributes(lp);
		return mDialog;
	}

	/**
	 * 
	 * @param firstTvCon 
	 * @param secondTvCon
	 * @param firstItemLs
	 * @param secondItemLs
	 * @param pTouchOutside
	 * @return 获得三个item的Dialog
	 */
	public Dialog showDialogThreeItem(String firstTvCon, String secondTvCon,
			View.OnClickListener firstItemLs,
			View.OnClickListener secondItemLs, boolean pTouchOutside) {
		// The first two rows take caller text and listeners, and the cancel row sends the back key
		// event. The window is taller than the button dialogs: 20% of the screen height, so 384
		// pixels on a 1920-pixel screen.
		Dialog d = new Dialog(context, R.style.dialog_threeitem);
		View view = View.inflate(context, R.layout.dialog_three_item, null);
		RelativeLayout firstItem = (RelativeLayout) view
				.findViewById(R.id.three_item_dialog_first);
		RelativeLayout secondItem = (RelativeLayout) view
				.findViewById(R.id.three_item_dialog_second);
		RelativeLayout cancel = (RelativeLayout) view
				.findViewById(R.id.three_item_dialog_cancel);
		TextView firstTv = (TextView) view
				.findViewById(R.id.three_item_dialog_first_tv);
		TextView secondTv = (TextView) view
				.findViewById(R.id.three_item_dialog_second_tv);

		firstTv.setText(firstTvCon);
		secondTv.setText(secondTvCon);
		firstItem.setOnClickListener(firstItemLs);
		secondItem.setOnClickListener(secondItemLs);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Runtime mnt = Runtime.getRuntime();
				try {
					mnt.exec("input keyevent 4");
				} catch (IOException e) {
					if(Globals.EXCEPTIONTEST){
						e.printStackTrace();
					}
				}
			}
		});
		d.setContentView(view);
		d.setCanceledOnTouchOutside(pTouchOutside);
		Window window = d.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int)(Globals.widthPixels * 0.9);
		lp.height= (int)(Globals.heightPixels * 0.2);
		window.setAttributes(lp);
		return d;
	}
}
