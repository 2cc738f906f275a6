/*
 * A popup with two tabs, one for picking the video definition and one for the auto-play and skip
 * options. show loads the current values into the controls, namely a stored preference record with
 * id 1 and a definition code kept through UtilManager, then opens the window below the anchor.
 * Choosing a definition stores the new code, reports it to the Callback and closes the popup;
 * toggling either checkbox writes the preference record back through MineDaoUtil and closes it
 * too. Dismissal by any route clears the showing flag and notifies the Callback.
 */
package com.lp.player.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.entity.Preference;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;
import com.obteren.android.phone.util.UtilManager;

public class PlayerSettingPopupView {
	private PopupWindow mPopupWindow;
	private LinearLayout mLinDefinition;
	private LinearLayout mLinPlay;
	private Button mBtnDefinition;
	private Button mBtnPlay;
	private RadioButton mRdoNormal; // normal definition
	private RadioButton mRdoHight; // middle definition
	private RadioButton mRdoSuper; // super definition
	private RadioGroup mRdgDefinition;
	private CheckBox mRdoSkip; // the option of skip
	private CheckBox mRdoAuto; // the option of auto play
	private Context mContext;

	private boolean isShowing = false;
	/**
	 * Set while show pushes the stored definition into the radio group, so the listener can tell
	 * that change from a user choice.
	 */
	private boolean mSyncingDefinition = false;
	/**
	 * Loaded or created in show; the checkbox listeners change and save this same object.
	 */
	private Preference preference;

	public PlayerSettingPopupView(Context context) {
		mContext = context;
		init();
	}

	private void init() {
		View root = LayoutInflater.from(mContext).inflate(
				R.layout.player_setting_popup_view, null);
		mLinDefinition = (LinearLayout) root
				.findViewById(R.id.setting_lin_definition);
		mLinPlay = (LinearLayout) root.findViewById(R.id.setting_lin_play);
		mBtnDefinition = (Button) root.findViewById(R.id.setting_btn_definition);
		mBtnPlay = (Button) root.findViewById(R.id.setting_btn_playsetting);

		mRdgDefinition = (RadioGroup) root
				.findViewById(R.id.setting_rdg_definition);
		mRdoNormal = (RadioButton) root
				.findViewById(R.id.setting_rdo_definition_normal);
		mRdoHight = (RadioButton) root
				.findViewById(R.id.setting_rdo_definition_hight);
		mRdoSuper = (RadioButton) root
				.findViewById(R.id.setting_rdo_definition_super);
		mRdoSkip = (CheckBox) root.findViewById(R.id.setting_rdo_play_skip);
		mRdoAuto = (CheckBox) root.findViewById(R.id.setting_rdo_play_auto);
		
		mBtnDefinition.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts only when the definition panel is hidden: it shows that panel, hides the
				// play panel, and gives the selected button the highlighted background with white
				// text and the other the plain one with black.
				if (mLinDefinition.getVisibility() != View.VISIBLE) {
					mLinDefinition.setVisibility(View.VISIBLE);
					mLinPlay.setVisibility(View.GONE);
					
					mBtnDefinition.setBackgroundResource(R.drawable.player_setting_btn_bg_selected);
					mBtnDefinition.setTextColor(mContext.getResources().getColorStateList(R.color.white));
					mBtnPlay.setBackgroundResource(R.drawable.player_setting_btn_bg);
					mBtnPlay.setTextColor(mContext.getResources().getColorStateList(R.color.black));
				}
				
			}
		});
		
		mBtnPlay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mLinPlay.getVisibility() != View.VISIBLE) {
					mLinPlay.setVisibility(View.VISIBLE);
					mLinDefinition.setVisibility(View.GONE);
					mBtnPlay.setBackgroundResource(R.drawable.player_setting_btn_bg_selected);
					mBtnPlay.setTextColor(mContext.getResources().getColorStateList(R.color.white));
					mBtnDefinition.setBackgroundResource(R.drawable.player_setting_btn_bg);
					mBtnDefinition.setTextColor(mContext.getResources().getColorStateList(R.color.black));
				}
				
			}
		});
		

		mPopupWindow = new PopupWindow(mContext);
		mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.player_controller_bg));
		mPopupWindow.setFocusable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// Returning true for ACTION_OUTSIDE consumes the outside touch; every other event returns
		// false and is handled as usual.
		mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					return true; // 吞噬
				}
				return false; // 透传
			}
		});
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Cleared here rather than in hide, so the flag also drops when the window closes
				// by a path other than hide.
				isShowing = false;

				if (mCallback != null) {
					mCallback.onPopupViewDismiss();
				}
			}
		});

		mPopupWindow.setContentView(root);

		// mRdgDefinition
		mRdgDefinition
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Skips the programmatic check made in show, so opening the popup neither
						// stores the definition again, fires the callback nor closes the window.
						if (mSyncingDefinition) {
							return;
						}
						// Maps radio ids to stored codes: normal 3, hight 2, super 4. An id
						// matching none of them keeps 3.
						int tDefinition = 3;
						switch (checkedId) {
						case R.id.setting_rdo_definition_normal:
							tDefinition = 3;
							break;
						case R.id.setting_rdo_definition_hight:
							tDefinition = 2;
							break;
						case R.id.setting_rdo_definition_super:
							tDefinition = 4;
							break;
						}

						UtilManager.getInstance().mUtilSharedP
								.setDefinition(tDefinition);

						if (mCallback != null) {
							mCallback.onDefinitionChanged(tDefinition);
						}
						// Closing runs the dismiss listener, so onPopupViewDismiss follows
						// onDefinitionChanged.
						hide();
					}
				});

		// check mRdoAuto
		mRdoAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				System.out.println("mRdoAuto----onCheckedChanged----"+isChecked);
				// Updates the record with id 1 that show loaded, then closes the popup.
				preference.setAuto(isChecked);
				MineDaoUtil.getInstance(mContext).updatePreference(preference);
				mPopupWindow.dismiss();
			}
		});
		
		// check mRdoSkip
		mRdoSkip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				System.out.println("mRdoSkip----onCheckedChanged----"+isChecked);
				preference.setSkip(isChecked);
				MineDaoUtil.getInstance(mContext).updatePreference(preference);
				mPopupWindow.dismiss();
			}
		});

	}

	public void setPopupWindowBackgroundResource(int resId) {
		mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
				resId));
	}

	public void show(View anchor, int x, int y, int width, int height) {

		// Record id 1 holds the play options; a missing record, or one with another id, is
		// replaced by defaults saved under id 1, giving the checkbox listeners a record to update.
		preference = MineDaoUtil.getInstance(mContext).findPreferenceById(1);
		
		if(preference==null|| preference.getId()!=1){
			preference = new Preference(true, true, false, false, 0);
			preference.setId(1);
			MineDaoUtil.getInstance(mContext).savePreference(preference);
		}
		
		
		int tDefinition = UtilManager.getInstance().mUtilSharedP
				.getDefinition();
		mSyncingDefinition = true;
		// Codes 2, 3 and 4 select a radio button; any other stored code leaves the group as it
		// was.
		switch (tDefinition) {
		case 2:
			mRdoHight.setChecked(true);
			break;
		case 3:
			mRdoNormal.setChecked(true);
			break;
		case 4:
			mRdoSuper.setChecked(true);
			break;
		default:
			break;
		}
		mSyncingDefinition = false;

		mRdoAuto.setChecked(preference.isAuto());
		mRdoSkip.setChecked(preference.isSkip());
		mPopupWindow.setWidth(width);
		mPopupWindow.setHeight(height);
		// x and y are offsets from the anchor's bottom-left corner, as showAsDropDown treats them.
		mPopupWindow.showAsDropDown(anchor, x, y);
		isShowing = true;
	}

	public void hide() {
		mPopupWindow.dismiss();
	}

	/**
	 * Reports the flag set by show and cleared on dismiss, not the window's own state.
	 */
	public boolean isShowing() {
		return isShowing;
	}

	private Callback mCallback;

	public void setCallback(Callback callback) {
		mCallback = callback;
	}

	/**
	 * onDefinitionChanged receives one of the codes 2, 3 or 4; onPopupViewDismiss fires on each
	 * close.
	 */
	public interface Callback {
		void onDefinitionChanged(int definition);

		void onPopupViewDismiss();
	}
}
