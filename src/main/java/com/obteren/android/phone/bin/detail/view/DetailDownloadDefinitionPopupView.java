/*
 * Shows a popup of three definition buttons above an anchor view and reports the chosen one
 * through a callback. init inflates the layout once, wires the buttons and builds the PopupWindow,
 * and show sizes and places it. A button click or a touch outside dismisses it. mIndex keeps the
 * selected button across showings. isShowing mirrors visibility: show sets it and the dismiss
 * listener clears it, so it resets however the popup closes.
 */
package com.obteren.android.phone.bin.detail.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.obteren.android.phone.R;

public class DetailDownloadDefinitionPopupView
{
	private Context mContext;

	/**
	 * True from show until the popup is next dismissed, by any means.
	 */
	private boolean isShowing;
	private PopupWindow mPopupWindow;

	private View mRoot;

	/**
	 * Selected button: 0 normal, 1 high, 2 super; starts at 0.
	 */
	private int mIndex;

	private Button mBtnNormal;
	private Button mBtnHight;
	private Button mBtnSuper;

	/**
	 * Receives the label and a fixed number for the picked definition; may stay null, in which
	 * case clicks only restyle and dismiss.
	 */
	private DetailDownloadDefinitionPopupView.ClickCallback mClickCallback;

	public DetailDownloadDefinitionPopupView(Context pContext)
	{
		mContext = pContext;

		init();
	}

	private void init()
	{
		mIndex = 0;
		mRoot = LayoutInflater.from (mContext).inflate (R.layout.detail_download_definition_popupview, null);
		mBtnNormal = (Button) mRoot.findViewById (R.id.detail_download_definition_btn_normal);
		mBtnHight = (Button) mRoot.findViewById (R.id.detail_download_definition_btn_hight);
		mBtnSuper = (Button) mRoot.findViewById (R.id.detail_download_definition_btn_super);
		mBtnNormal.setOnClickListener (
			new View.OnClickListener ()
			{
				@Override
				public void onClick (View v)
				{
					// Clicking the button that is already selected does nothing and leaves the
					// popup open; otherwise all three labels are reset so only this one shows its
					// selected text.
					if ( mIndex != 0 )
					{
						mBtnNormal.setText (R.string.detail_download_tool_definition_normal_selected);
						mBtnHight.setText (R.string.detail_download_tool_definition_hight);
						mBtnSuper.setText (R.string.detail_download_tool_definition_super);
						mIndex = 0;
						if ( mClickCallback != null )
						{
							// Each button sends its own unselected label with a fixed number:
							// normal 6, high 5, super 7.
							mClickCallback.callback (mContext.getResources ().getString (R.string.detail_download_tool_definition_normal), 6);
						}
						hide ();
					}
				}
			});

		mBtnHight.setOnClickListener (
			new View.OnClickListener ()
			{
				@Override
				public void onClick (View v)
				{
					if ( mIndex != 1 )
					{
						mBtnNormal.setText (R.string.detail_download_tool_definition_normal);
						mBtnHight.setText (R.string.detail_download_tool_definition_hight_selected);
						mBtnSuper.setText (R.string.detail_download_tool_definition_super);
						mIndex = 1;
						if ( mClickCallback != null )
						{
							mClickCallback.callback (mContext.getResources ().getString (R.string.detail_download_tool_definition_hight), 5);
						}
						hide ();
					}
				}
			});

		mBtnSuper.setOnClickListener (
			new View.OnClickListener ()
			{
				@Override
				public void onClick (View v)
				{
					if ( mIndex != 2 )
					{
						mBtnNormal.setText (R.string.detail_download_tool_definition_normal);
						mBtnHight.setText (R.string.detail_download_tool_definition_hight);
						mBtnSuper.setText (R.string.detail_download_tool_definition_super_selected);
						mIndex = 2;
						if ( mClickCallback != null )
						{
							mClickCallback.callback (mContext.getResources ().getString (R.string.detail_download_tool_definition_super), 7);
						}
						hide ();
					}
				}
			});

		mPopupWindow = new PopupWindow (mContext);
		// A background drawable is set so the popup reacts to touches outside it and can be
		// dismissed by them.
		mPopupWindow.setBackgroundDrawable (new BitmapDrawable ());
		mPopupWindow.setFocusable (true);
		mPopupWindow.setTouchable (true);
		mPopupWindow.setOutsideTouchable (true);
		mPopupWindow.setContentView (mRoot);
		mPopupWindow.setOnDismissListener (
			new PopupWindow.OnDismissListener ()
			{
				@Override
				public void onDismiss ()
				{
					isShowing = false;
				}
			});
	}

	public void show (View anchor)
	{
		// Uses measured sizes, so the anchor must already have been laid out; an unmeasured anchor
		// gives the popup zero width.
		mPopupWindow.setWidth (anchor.getMeasuredWidth ());
		// The height is read back below to place the popup. showAsDropDown puts it under the
		// anchor, so the y offset subtracts popup height plus anchor height to lift its bottom to
		// the anchor's top; for a 120 px popup and an 80 px anchor the offset is -200.
		mPopupWindow.setHeight ((int) (mContext.getResources ().getDimension (R.dimen.detail_download_popupview_height)));

		// place the popup above the anchor
		mPopupWindow.showAsDropDown (anchor, 0, -(mPopupWindow.getHeight () + anchor.getMeasuredHeight ()));

		isShowing = true;
	}

	public void hide ()
	{
		// Dismissing runs the dismiss listener, which clears isShowing.
		mPopupWindow.dismiss ();
	}

	public boolean isShowing ()
	{
		return isShowing;
	}

	public interface ClickCallback
	{
		/**
		 * text is the unselected label string of the chosen definition.
		 */
		void callback (String text, int resolution);
	}

	public void setClickCallback (DetailDownloadDefinitionPopupView.ClickCallback pClickCallback)
	{
		mClickCallback = pClickCallback;
	}
}
