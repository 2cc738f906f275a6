/*
 * Runs the settings screen and keeps a single stored Preference record, id 1, in step with its
 * controls. Each onResume loads that record, creating and saving a default one if it is missing.
 * It then copies the four flags into the checkboxes and the definition into the spinner. A
 * checkbox change sets one flag and saves the whole record, and a spinner choice stores position +
 * 1 in the record plus a separate definition key in shared preferences.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.my.MyChangePasswordFragment;
import com.obteren.android.phone.news.mine.entity.Preference;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;
import com.obteren.android.phone.news.view.MyToast;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.umeng.UMengEvent;
import com.obteren.android.phone.util.UtilManager;

public class NewMySettingFragment extends NewBaseFragment implements
		CompoundButton.OnCheckedChangeListener {

	@InjectView(R.id.my_setting_checkout_cache)
	CheckBox mCache;
	@InjectView(R.id.my_setting_checkout_auto)
	CheckBox mAuto;
	@InjectView(R.id.new_my_setting_changepwd)
	LinearLayout mChangePwd;
	@InjectView(R.id.my_setting_checkout_allow)
	CheckBox mAllow;
	@InjectView(R.id.new_my_setting_update)
	LinearLayout mUpdate;
	@InjectView(R.id.my_setting_titleview)
	TitleView mTitleView;
	@InjectView(R.id.my_setting_checkout_skip)
	CheckBox mSkip;
	@InjectView(R.id.new_my_setting_select_level)
	Spinner mSpinner;

	/**
	 * Loaded or recreated in fillView on every resume; the checkbox and spinner listeners change
	 * and save this object, so they depend on fillView having run.
	 */
	private Preference preference;

	/** The definition keys of the spinner's items, in their order. */
	private static final int[] DEFINITION_KEYS = { 3, 2, 4 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		return createView(inflater, container, savedInstanceState,
				R.layout.news_my_setting);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mTitleView != null) {
			mTitleView.setTitle("设置中心");
		}

		// Reloads from the database on each resume, so the controls show the stored record
		// whenever the screen returns.
		fillView();
	}

	private void fillView() {
		ML.i("test", "NewMySettingFragment fillView.");

		mTitleView.hideRightImg();
		mTitleView.hideRightTxt();
		mTitleView.hideLeftTxt();
		mTitleView.showLeftImg();

		// 如果没有preference 新建再保存进数据库
		preference = MineDaoUtil.getInstance(getActivity())
				.findPreferenceById(1);
		// A missing record, or one whose id is not 1, is replaced by a default record saved with
		// id 1, which the later updates then target.
		if (preference == null || !(preference.getId() == 1)) {
			preference = new Preference(true, true, false, false, 0);
			preference.setId(1);
			MineDaoUtil.getInstance(getActivity()).savePreference(preference);
		}
		processView();
		
		// 设置清晰度
		switchDefinition(preference.getDefinition());
		
		ML.i("test","definition :"+UtilManager.getInstance().mUtilSharedP.getDefinitionM());
		ML.i("test","run here. uid is:"+UtilManager.getInstance().mUtilSharedP.getUid());
	}

	@Override
	public void onClick(final View v) {
		// Cases are resource ids of the clicked view; any other id is ignored.
		switch (v.getId()) {
		case R.id.frame_title_img_left:
			getActivity().finish();
			break;
		case R.id.new_my_setting_changepwd:
			SharedFragmentActivity.newStartFragmentActivity(getActivity(),
					MyChangePasswordFragment.class, null);
			break;
		case R.id.new_my_setting_update:
			ML.i("test","mUpdate");
			// With a network the click is only reported through UMengEvent; without one a toast is
			// shown instead.
			if (UtilManager.getInstance().mUtilNet.isNetAvailable()) {
				UMengEvent.clickUpdate(getActivity().getApplicationContext());
			} else {
				MyToast.makeText(getActivity(), "貌似没网咯", Toast.LENGTH_LONG);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initConfig() {
	}

	/**
	 * Left empty because the fields are bound by the view injector's inject method.
	 */
	@Override
	protected void findViewById() {
	}

	@Override
	protected void setListener() {
		mTitleView.setOnLeftClickListener(this);
		mChangePwd.setOnClickListener(this);
		mUpdate.setOnClickListener(this);
		mUpdate.setOnClickListener(this);
		mAuto.setOnCheckedChangeListener(this);
		mSkip.setOnCheckedChangeListener(this);
		mAllow.setOnCheckedChangeListener(this);
		mCache.setOnCheckedChangeListener(this);
		// Position 0 is selected before the listener is attached; the stored definition is applied
		// later by switchDefinition in fillView.
		mSpinner.setSelection(0, false);
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				ML.i("test", "mSpinner select.position is " + position);
				// The two stores use different codes: position 0 saves 1 in the record and key
				// DEFINITION_KEYS[0] = 3; position 1 saves 2 and key 2.
				preference.setDefinition(position + 1);
				MineDaoUtil.getInstance(getActivity()).updatePreference(
						preference);
				// The player and the downloader read the definition key (标清 3, 高清 2, 超清 4).
				UtilManager.getInstance().mUtilSharedP.setDefinition(DEFINITION_KEYS[position]);
			}

			public void onNothingSelected(AdapterView<?> parent) {
				ML.i("test", "mSpinner nothing select.");
			}
		});
	}

	@Override
	protected void processLogic() {
	}

	/**
	 * 真正设置
	 */
	private void processView() {
		// Checkbox states come from the database record; the shared-preference values are only
		// logged.
		ML.i("test", "mUtilSharedP auto:"+UtilManager.getInstance().mUtilSharedP.getAuto()+" skip:"+UtilManager.getInstance().mUtilSharedP.getSkip());
		mAuto.setChecked(preference.isAuto());
		mSkip.setChecked(preference.isSkip());
		mCache.setChecked(preference.isCache());
		mAllow.setChecked(preference.isWebload());
	}

	/**
	 * Maps the 1-based stored definition back to a spinner index: 1, 2 and 3 give 0, 1 and 2, and
	 * any other value falls back to 0.
	 */
	private void switchDefinition(int position) {
		switch (position) {
		case 1:
			mSpinner.setSelection(0);
			break;
		case 2:
			mSpinner.setSelection(1);
			break;
		case 3:
			mSpinner.setSelection(2);
			break;
		default:
			mSpinner.setSelection(0);
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.my_setting_checkout_auto:
			preference.setAuto(isChecked);
			MineDaoUtil.getInstance(getActivity()).updatePreference(preference);
			break;
		case R.id.my_setting_checkout_skip:
			preference.setSkip(isChecked);
			MineDaoUtil.getInstance(getActivity()).updatePreference(preference);
			ML.i("setskip:", "my_setting_checkout_skip skip:" + isChecked);
			break;
		case R.id.my_setting_checkout_cache:
			preference.setCache(isChecked);
			MineDaoUtil.getInstance(getActivity()).updatePreference(preference);
			break;
		case R.id.my_setting_checkout_allow:
			preference.setWebload(isChecked);
			MineDaoUtil.getInstance(getActivity()).updatePreference(preference);
			break;
		default:
			break;
		}
	}

}
