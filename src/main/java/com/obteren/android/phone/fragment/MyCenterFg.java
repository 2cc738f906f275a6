/*
 * Drives the user's center screen, whose injected views open other screens on tap and show either
 * a logged-in or a logged-out panel. initFg makes this fragment the click listener for eight
 * injected views and the title's left button. onClick dispatches on the view id, logging an
 * analytics event and then starting the target screen. Each time the screen returns to the front,
 * onResume reads the login state and saved preferences to choose the avatar source and nickname,
 * and it starts the analytics page that onPause ends.
 */
package com.obteren.android.phone.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.activity.CommActivity;
import com.obteren.android.phone.data.MyLoginData;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.tool.ImageLoderInit;
import com.obteren.android.phone.utils.UtilStatistics;
import com.obteren.android.phone.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.io.File;

@SuppressLint("ValidFragment")
public class MyCenterFg extends BsFragment implements View.OnClickListener {
    /**
     * Page name given to both onPageStart and onPageEnd, so the two calls name the same page.
     */
    private final static String mPage = "MyCenterFg";
    /**
     * These fields stay null until the generated injector fills them, and the ids here match the
     * ones it looks up.
     */
    @InjectView(R.id.my_lin_recommend)
    LinearLayout recommond;
    @InjectView(R.id.my_txt_name)
    TextView myNickName;
    @InjectView(R.id.my_lin_collect)
    LinearLayout collect;
    @InjectView(R.id.my_login_regist_ll)
    LinearLayout mLoginRegistIv;
    @InjectView(R.id.my_lin_isLogTrue)
    LinearLayout mLinIsLogTrue;
    @InjectView(R.id.my_lin_feedback)
    LinearLayout feedback;
    @InjectView(R.id.my_setting)
    ImageView mLoginSetting;
    @InjectView(R.id.my_lin_isLogFalse)
    LinearLayout mLinIsLogFalse;
    @InjectView(R.id.my_img_smtimgview)
    RoundImageView mImg;
    @InjectView(R.id.my_lin_history)
    LinearLayout history;
    @InjectView(R.id.my_un_setting)
    ImageView mNoLoginSetting;


    private String nickName;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public MyCenterFg() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
        return super.onCreateView(R.layout.my_center_fg, inflater, container, savedInstanceState);
    }


    /**
     * Calls setOnClickListener on injected fields, so it needs them set; any field still null
     * would throw NullPointerException here.
     */
    @Override
    protected void initFg() {
        mImg.setOnClickListener(this);
        collect.setOnClickListener(this);
        recommond.setOnClickListener(this);
        feedback.setOnClickListener(this);
        mLoginRegistIv.setOnClickListener(this);
        history.setOnClickListener(this);
        mLoginSetting.setOnClickListener(this);
        mNoLoginSetting.setOnClickListener(this);

        // The title's left button shares this listener, and onClick handles it under
        // R.id.title_main_left.
        TitleManager.getInstance().titleLeft.setOnClickListener(this);
    }


    @Override
    protected void loadData() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This case and the my_un_setting case both open PlaySettingFg with the same event
            // key, so the logged-in and logged-out settings icons act alike.
            case R.id.my_setting:
                UtilStatistics.umengStatistics(activity, "mysetting_setting_click");
                LaunchFgActivity.startFragmentActivity(activity, PlaySettingFg.class, null);
                break;
            case R.id.my_img_smtimgview:
                UtilStatistics.umengStatistics(activity, "mysetting_my_photo_click");
                Intent itCom = new Intent(activity, CommActivity.class);
                // Only the photo tap passes this tab extra; the login tap below starts
                // CommActivity with no extras.
                itCom.putExtra("commActivity_Jump_Tab", 10);
                activity.startActivity(itCom);
                break;
            case R.id.my_un_setting:
                UtilStatistics.umengStatistics(activity, "mysetting_setting_click");
                LaunchFgActivity.startFragmentActivity(activity, PlaySettingFg.class, null);
                break;
            case R.id.my_login_regist_ll:
                UtilStatistics.umengStatistics(activity, "mysetting_longin_click");
                Intent itLR = new Intent(activity, CommActivity.class);
                activity.startActivity(itLR);
                break;
            case R.id.my_lin_history:
                UtilStatistics.umengStatistics(activity, "mysetting_play_history_click");
                LaunchFgActivity.startFragmentActivity(activity, MyHstFg.class, null);
                break;
            case R.id.my_lin_collect:
                UtilStatistics.umengStatistics(activity, "mysetting_my_collect_click");
                // Only the collection entry checks login; without a login it shows a toast and
                // opens nothing.
                if (!MyLoginData.isLogin()) {
                    showToast("请登录");
                } else {
                    LaunchFgActivity.startFragmentActivity(activity, MyCollectFg.class, null);
                }
                break;
            case R.id.my_lin_recommend:
                UtilStatistics.umengStatistics(activity, "mysetting_wonderful_recomd_click");
                LaunchFgActivity.startFragmentActivity(activity, MyRcmdFg.class, null);
                break;

            case R.id.my_lin_feedback:
                UtilStatistics.umengStatistics(activity, "mysetting_feedback_click");
                // A new FeedbackAgent is made on each tap, and sync runs before the feedback
                // screen is started.
                FeedbackAgent agent = new FeedbackAgent(this.getActivity());
                agent.sync();
                agent.startFeedbackActivity();//打开用户反馈界面
                break;
            case R.id.title_main_left:
                UtilStatistics.umengStatistics(activity, "mysetting_my_information_click");
                LaunchFgActivity.startFragmentActivity(activity, MyInfoFg.class, null);
                break;
        }
    }


    /**
     * Runs on every return to the screen, so a login or logout made in another screen shows up
     * here without rebuilding the view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyLoginData.isLogin()) {
            mLinIsLogFalse.setVisibility(View.GONE);
            mLinIsLogTrue.setVisibility(View.VISIBLE);

            // The avatar source has three cases. A saved photo path with no file at
            // Globals.USERPICPATH loads that path through ImageLoader. An existing file at that
            // path is decoded whatever the saved path holds, so a blank saved path with the file
            // present still shows the file. With neither, the default drawable is shown unrounded.
            String photoPath = UtilsManager.getInstance().spUtils.getString("photo", "");
            if (!photoPath.equals("") && !new File(Globals.USERPICPATH).exists()) {
                // The loader is set up again each time this branch runs, before displayImage is
                // called.
                ImageLoderInit loader = new ImageLoderInit(activity);
                loader.initImageloader();

                mImg.setUserRound(true);
                // Memory and disk caching are off, so each resume fetches the image again.
                // Failures and an empty URI fall back to the default drawable, and RGB_565 takes 2
                // bytes per pixel instead of the 4 that ARGB_8888 takes.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(false)
                        .cacheOnDisc(false)
                        .showImageOnFail(R.drawable.my_img_photo_default)
                        .showImageForEmptyUri(R.drawable.my_img_photo_default)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                ImageLoader.getInstance().displayImage(photoPath, mImg, options);
            } else {
                if (new File(Globals.USERPICPATH).exists()) {
                    mImg.setUserRound(true);
                    // decodeFile returns null for a file it cannot decode, which leaves the view
                    // without a bitmap.
                    mImg.setImageBitmap(BitmapFactory.decodeFile(Globals.USERPICPATH));
                } else {
                    mImg.setUserRound(false);
                    mImg.setImageResource(R.drawable.my_img_photo_default);
                }

            }
            nickName = UtilsManager.getInstance().spUtils.getString("nickName");
            myNickName.setText(nickName);
        } else {
            // Logged out only swaps the panels; the avatar and nickname views keep whatever they
            // showed before.
            mLinIsLogTrue.setVisibility(View.GONE);
            mLinIsLogFalse.setVisibility(View.VISIBLE);
        }

        MobclickAgent.onPageStart(mPage); // 统计页面
        // Started here and ended in onPause, so each resume is paired with one pause for the
        // analytics session.
        MobclickAgent.onResume(activity);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPage);
        MobclickAgent.onPause(activity);
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
