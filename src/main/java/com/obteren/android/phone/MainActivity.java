/*
 * Hosts the four-tab main screen. It pairs a pager of fragments that cannot be swiped with bottom
 * radio buttons and a shared title bar whose controls change with the tab and the login state.
 * Checking a radio button, whether by touch, in initData or through an EventMainTabChange from the
 * event bus, sets the title and moves the pager. mCurrentPosition and showSettings record the
 * selected tab so the title-bar click handler can choose between opening settings, opening search
 * and toggling edit mode in the download fragment. Login results arrive on the event bus and
 * refresh the title's left side, and the back key asks before exiting.
 */
package com.obteren.android.phone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.InjectView;

import com.obteren.android.phone.bin.download.DownloadFragment;
import com.obteren.android.phone.bin.my.MyDetailFragment;
import com.obteren.android.phone.bin.my.MyLoginFragment;
import com.obteren.android.phone.bin.my.UserManager;
import com.obteren.android.phone.bin.search.SearchFragment;
import com.obteren.android.phone.framework.BaseActivity;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.news.mine.fragment.NewMySettingFragment;
import com.obteren.android.phone.share.event.EventLoginResult;
import com.obteren.android.phone.share.event.EventMainTabChange;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.obteren.android.phone.share.view.CustomViewPager;
import com.obteren.android.phone.share.view.PhoneDialog;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.umeng.UMengEvent;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilString;
import com.umeng.analytics.MobclickAgent;

/**
 * 项目主界面
 */
public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/** 底部导航View */
	@InjectView(R.id.main_rdo_channel)   RadioButton   mRdoChannel;
	@InjectView(R.id.main_rdo_home)      RadioButton   mRdoHome;
	@InjectView(R.id.main_rdo_my)        RadioButton   mRdoMy;
	@InjectView(R.id.main_rdo_download)  RadioButton   mRdoDownload;
	
	/**
	 * Scrolling is turned off in initData, so pages change only through switchFragment.
	 */
	@InjectView(R.id.main_pag)           CustomViewPager   mPager;
	@InjectView(R.id.main_titleview)     TitleView         mTitleView;
	
	/** 当前的主显示页下标 */
    private int                     mCurrentPosition;
	/**
	 * Holds the fragment instances themselves, so getItem(3) returns the live DownloadFragment
	 * that onClick casts and toggles.
	 */
	private MainViewPageAdp         mAdp;
	private UserManager             mUserManager;
	
	/**
	 * True only while the "my" tab is selected. It decides whether the right title image opens
	 * settings or search.
	 */
	private boolean showSettings = false;
	/**
	 * Mirrors the download fragment's edit mode, so the right text reads 取消 or 编辑 correctly when
	 * that tab is selected again.
	 */
	public boolean isEditing = false;
	/**
	 * 创建方法
	 * 
	 * @param savedInstanceState {@link Bundle}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        setForbidFinishActivityGesture(true);
		super.onCreate(savedInstanceState, R.layout.main);
		UMengEvent.update(this);
		
		// Registration errors are swallowed, so creation continues, but the activity would then
		// receive no login or tab-change events.
		try {
			EventBus.register(this);
		}
		catch (Exception e) {
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a login or nickname change made on another screen shows in the
        // title when the user comes back.
        setTitleLeftText();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

	/**
	 * 销毁方法
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Exceptions are ignored here too, for example when registration never succeeded.
		try {
			EventBus.unregister(this);
		}
		catch (Exception e) {
		}
	}
	
	public void setTitleViewGone() {
		mTitleView.setVisibility(View.GONE);
	}
	
	public void setTitleViewVisible() {
		mTitleView.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化本Activity自己的特殊属性
	 */
	@Override
	public void initViewProperty() {
		// With four pages, a limit of 4 keeps every other page within range of whichever page is
		// shown, so no tab fragment is torn down on switching.
		mPager.setOffscreenPageLimit(4);
		
		// 底部导航按钮监听
		mRdoChannel.setOnCheckedChangeListener(this);
		// All four buttons share one listener. onCheckedChanged acts only on the button becoming
		// checked, so the previous button's uncheck event is ignored.
		mRdoHome.setOnCheckedChangeListener(this);
		mRdoMy.setOnCheckedChangeListener(this);
		mRdoDownload.setOnCheckedChangeListener(this);
		
		// The page callbacks below are empty, so pager movement never feeds back into the tab
		// buttons.
		mPager.setOnPageChangeListener(this);
		
		setTitle();
		
		// The left click goes to onClick and opens login. setTitleLeftText may later replace this
		// listener with one that opens the user detail page.
		mTitleView.setOnLeftClickListener(this);
		mTitleView.setOnRightClickListener(this);
		mTitleView.setOnRightTxtClickListener(this);
		mTitleView.setLeftImg(R.drawable.main_tab_mine_normal);
		
		
	}

	@Override
	public void initData() {
		mUserManager = new UserManager(this, newDataTask(null));
		
		// 设置第一页
		mCurrentPosition = 0;
		// The adapter builds all four fragments up front, in the order home, channel, my,
		// download, which matches the position numbers used throughout.
		mAdp = new MainViewPageAdp(getSupportFragmentManager());
		mPager.setAdapter(mAdp);
		mPager.setScrollable(false);
		mPager.setCurrentItem(mCurrentPosition);	
		// If the check listener is already attached, this runs onCheckedChanged. switchFragment(0)
		// then sees mCurrentPosition already at 0 and leaves the pager where setCurrentItem put
		// it.
		mRdoHome.setChecked(true);
		System.out.println("MainTab---initData:" + mCurrentPosition);
		
		
		// A null result means no saved user, so no automatic login happens. Otherwise the first
		// two entries are passed to login.
		String[] tArr = UtilManager.getInstance().mUtilSharedP.getUser();
        if (tArr != null) {
			mUserManager.login(tArr[0], tArr[1]);
        }
	}

	/**
	 * 选项卡被选中或取消选中
	 * 
	 * @param buttonView {@link CompoundButton} 选择按钮
	 * @param isChecked boolean 是否被选中
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
		    // Every tab first resets the right side to an image and refreshes the left side. The
		    // download case then swaps the image for text.
		    mTitleView.hideRightTxt();
		    mTitleView.showRightImg();
			setTitleLeftText();
			switch (buttonView.getId()) {
				case R.id.main_rdo_home:
					setTitle();
					mTitleView.setRightImg(R.drawable.frame_title_search_selector);
					switchFragment(0);
					showSettings = false;
					break;
	
				case R.id.main_rdo_channel:
					mTitleView.setTitle(R.string.main_tab_channel);
					mTitleView.setRightImg(R.drawable.frame_title_search_selector);
					switchFragment(1);
					showSettings = false;
					break;
					
				case R.id.main_rdo_my:
					mTitleView.setTitle(R.string.main_tab_my);
					switchFragment(2);
					mTitleView.setRightImg(R.drawable.my_icon_setting);
					showSettings = true;
					break;
					
				case R.id.main_rdo_download:
					mTitleView.setTitle(R.string.main_tab_download);
				    switchFragment(3);
				    showSettings = false;
				    mTitleView.hideRightImg();
				    // Restores the label from isEditing rather than the fragment, e.g. isEditing
				    // true shows 取消.
				    mTitleView.setRightText(isEditing ? "取消" : "编辑");
				    mTitleView.showRightTxt();
					break;
					
				default :break;
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}
	
	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.frame_title_img_left:
			case R.id.frame_title_txt_left:
				SharedFragmentActivity.startFragmentActivity(this, MyLoginFragment.class, null);
				break;
				
			case R.id.frame_title_img_right:
				// showSettings is set by onCheckedChanged, so on the "my" tab this opens settings
				// and on any other tab it opens search.
				if (showSettings) {
					SharedFragmentActivity.newStartFragmentActivity(this, NewMySettingFragment.class, null);
				}
				else {
					SharedFragmentActivity.startFragmentActivity(this, SearchFragment.class, null);
				}
				break;
				
			case R.id.frame_title_txt_right :
				// The right text is only acted on while the download page (index 3) is current.
				// Since getItem returns the stored instance, the cast matches the adapter's slot.
				if (mCurrentPosition == 3) {
				    DownloadFragment tFrg = (DownloadFragment)mAdp.getItem(mCurrentPosition);
				    if (tFrg != null) {
				    	// The label and isEditing follow the fragment's mode before switchMode
				    	// runs. If it was not editing, the label becomes 取消 and isEditing true.
				    	if (tFrg.isModeEdit) {
				    		mTitleView.setRightText("编辑");
				    		isEditing = false;
				    	}
				    	else {
				    		mTitleView.setRightText("取消");
				    		isEditing = true;
				    	}
				    	tFrg.switchMode();
				    }
				}
				break;
				
			default : break;
		}
	}
	
	/**
	 * 用户登陆响应
	 * 
	 * @param pData {@link EventLoginResult}
	 */
	public void onEvent(EventLoginResult pData) {
		setTitleLeftText();
	}
	
	/**
	 * tab页切换
	 * 
	 * @param pData {@link EventMainTabChange}
	 */
	public void onEvent(EventMainTabChange pData) {
		// Positions 0 to 3 match the adapter order, and others are ignored. Checking a button
		// triggers onCheckedChanged, which switches the page. A button that is already checked
		// fires no change.
		switch (pData.position) {
			case 0 : mRdoHome.setChecked(true); break;
			case 1 : mRdoChannel.setChecked(true); break;
			case 2 : mRdoMy.setChecked(true); break;
			case 3 : mRdoDownload.setChecked(true); break;
			default : break;
		}
	}
	
	/** 切换 fragment*/
	private void switchFragment(int pPosition) {
	    // Setting the pager only on a real change avoids a redundant move, for example when
	    // initData already sits on position 0.
	    if (mCurrentPosition != pPosition) {
		    mCurrentPosition = pPosition;
	        mPager.setCurrentItem(mCurrentPosition);
	    }
	}

	private void showExitDialog() {
        PhoneDialog.Builder builder = new PhoneDialog.Builder(this);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface tDialog, int which) {
	            // Confirming calls the application object's onTerminate, while cancelling only
	            // dismisses the dialog.
	            getApplication().onTerminate();
            }
        });
        
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setMessage(R.string.msg_exit);
        
        PhoneDialog tDialog = builder.create();
        tDialog.show();
	}
	
	private void setTitle() {
		mTitleView.setTitle(R.string.main_title);
	}
	
	private void setTitleLeftText () {
		// There are three cases. Logged in with a blank nickname shows the image and leaves
		// whatever left listener was set before. Logged in with a nickname shows it, and a click
		// opens the detail page. Logged out shows the default text, and a click goes through
		// onClick to login.
		if (UserManager.isLogin) {
			if (UtilString.isBlank(UserManager.mUser.nickname)) {
				mTitleView.showLeftImg();
	            mTitleView.hideLeftTxt();
			} else {
	            mTitleView.hideLeftImg();
	            mTitleView.showLeftTxt();
    			mTitleView.setLeftText(UserManager.mUser.nickname);
    			mTitleView.setOnLeftClickListener(new View.OnClickListener() {

    				@Override
    				public void onClick(View v) {
    					SharedFragmentActivity.startFragmentActivity(MainActivity.this, MyDetailFragment.class, null);
    				}
    			});
			}
		} else {
		    mTitleView.hideLeftImg();
            mTitleView.showLeftTxt();
			mTitleView.setLeftText(R.string.main_title_left_txt);
			mTitleView.setOnLeftClickListener(this);
		}
	}

}
