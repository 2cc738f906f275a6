/*
 * Dialog subclass that configures its own content and window size but leaves showing it to the
 * caller. showLoadingDialog builds a small translucent box with a title and an AppLoading
 * animation. showThreeItemDialog installs a caller-built view in a wide window.
 */
package com.obteren.android.phone.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;

public class CommDialog extends Dialog {

	/**
	 * Used as the inflation Context for the loading layout.
	 */
	private Context activity;

	/**
	 * Both constructors set activity, and showLoadingDialog needs it to inflate.
	 */
	public CommDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		activity = context;
	}

	public CommDialog(Context context, int theme) {
		super(context, theme);
		activity = context;
	}

	/**
	 * 显示 进度提示Dialog
	 * 
	 */
	public void showLoadingDialog(String pTitle) {
		final View view = View.inflate(activity, R.layout.com_dialog_doing,
				null);
		final TextView titleTV = (TextView) view
				.findViewById(R.id.my_login_dilg_tv);
		final RelativeLayout lodingRl = (RelativeLayout)view.findViewById(R.id.com_dialog_rl);
		titleTV.setText(pTitle);
		AppLoading loading = new AppLoading(activity);
		lodingRl.addView(loading);
		setContentView(view);
		setCanceledOnTouchOutside(false);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// At 0.7 alpha the window is partly see-through, and touches outside the window do not
		// cancel it.
		lp.alpha = 0.7f;
		// 30% of the width by 15% of the height (0.3 * 0.5): 324x288 on a 1080x1920 screen.
		lp.width = (int) (Globals.widthPixels * 0.3);
		lp.height = (int) (Globals.heightPixels * 0.3 * 0.5);
		window.setAttributes(lp);
	}

	
	/**
	 * 显示Item模式的 Dialog
	 * @param view  Item Layout
	 * @param pTouchOutside touch Cancel outside
	 */
	public void showThreeItemDialog(View view ,boolean pTouchOutside){
		
		setContentView(view);
		setCanceledOnTouchOutside(pTouchOutside);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) (Globals.widthPixels * 0.9);
		lp.height = (int) (Globals.heightPixels * 0.4);
		window.setAttributes(lp);
	}
	

}
