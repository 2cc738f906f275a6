/*
 * Account page that shows the logged-in user's mobile, email, nickname and photo, and offers
 * logout behind a confirmation dialog. It opens the detail, settings, bind, password and about
 * screens through SharedFragmentActivity. fillView reads the static login state from UserManager
 * on every resume and again after logout, so the page reflects that state whenever it becomes
 * visible. The fragment is also the image loader's listener for the photo, turning each loading
 * outcome into either the default drawable or a rounded bitmap.
 */
package com.obteren.android.phone.bin.my;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.my.info.InfoUser;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.cache.ImgLoader;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.share.event.EventLoginResult;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.obteren.android.phone.share.view.PhoneDialog;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilString;
import com.umeng.analytics.MobclickAgent;

/**
 * 我
 */
public class MyUserFragment extends BaseFragment implements View.OnClickListener, ImageLoadingListener {
    private static final String mPage = MyUserFragment.class.getSimpleName();

    @InjectView(R.id.my_btn_logout)
    Button mBtnLogout;

    @InjectView(R.id.my_lin_my)
    LinearLayout mLinMy;

    @InjectView(R.id.my_lin_setting)
    LinearLayout mLinSetting;

    @InjectView(R.id.my_lin_email)
    LinearLayout mLinEmail;

    @InjectView(R.id.my_lin_mobile)
    LinearLayout mLinMobile;

    @InjectView(R.id.my_lin_password)
    LinearLayout mLinPassword;

    @InjectView(R.id.my_lin_about)
    LinearLayout mLinAbout;

    @InjectView(R.id.my_lin_my_img)
    ImageView mImgPhoto;

    @InjectView(R.id.my_txt_mobile)
    TextView mTxtMobile;

    @InjectView(R.id.my_txt_email)
    TextView mTxtEmail;

    @InjectView(R.id.my_txt_name)
    TextView mTxtName;

    /**
     * Built in initViewProperty; onClick checks it for null, so a logout click while it is unset
     * does nothing.
     */
    private PhoneDialog mDlgLogout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.my);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilling on each resume updates the page after returning from any screen opened in
        // onClick.
        fillView();
        MobclickAgent.onPageStart(mPage);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPage);
    }

    @Override
    public void initViewProperty() {
        mLinMy.setOnClickListener(this);
        mLinPassword.setOnClickListener(this);
        mLinSetting.setOnClickListener(this);
        mLinAbout.setOnClickListener(this);
        mBtnLogout.setOnClickListener(this);
        // The dialog's buttons dismiss it themselves. The positive one overwrites the saved user
        // with empty strings, logs out, broadcasts EventLoginResult and refills the page, which
        // then takes the logged-out branch of fillView.
        mDlgLogout = new PhoneDialog.Builder(getActivity()).setTitle("提示").setMessage("退出当前用户？").setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDlgLogout.dismiss();
                UtilManager.getInstance().mUtilSharedP.setUser("", "");
                UserManager.logout();
                EventBus.post(new EventLoginResult());
                fillView();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDlgLogout.dismiss();
            }
        }).create();

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each row opens its screen in a new SharedFragmentActivity with no arguments. The mobile
        // and email cases only fire while logged in, since fillView removes those listeners
        // otherwise.
        switch (v.getId()) {
            case R.id.my_lin_my:
                SharedFragmentActivity.startFragmentActivity(getActivity(), MyDetailFragment.class, null);
                break;
            case R.id.my_lin_setting:
                SharedFragmentActivity.startFragmentActivity(getActivity(), MySettingFragment.class, null);
                break;
            case R.id.my_lin_mobile:
                SharedFragmentActivity.startFragmentActivity(getActivity(), MyBindMobileFragment.class, null);
                break;
            case R.id.my_lin_email:
                SharedFragmentActivity.startFragmentActivity(getActivity(), MyBindEmailFragment.class, null);
                break;
            case R.id.my_lin_password:
                SharedFragmentActivity.startFragmentActivity(getActivity(), MyChangePasswordFragment.class, null);
                break;
            case R.id.my_lin_about:
                SharedFragmentActivity.startFragmentActivity(getActivity(), MyAboutFragment.class, null);
                break;
            case R.id.my_btn_logout:
                if (mDlgLogout != null) {
                    mDlgLogout.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Start, cancel and failure all show the default photo, so an earlier picture does not stay
     * visible while a new one loads or after a load fails.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        mImgPhoto.setImageResource(R.drawable.my_img_photo_default);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only a completed load replaces the default with the user's picture, converted to a round
        // bitmap first.
        Bitmap randBitmap = UtilManager.getInstance().mUtilPhone.toRoundBitmap(loadedImage);
        mImgPhoto.setImageBitmap(randBitmap);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        mImgPhoto.setImageResource(R.drawable.my_img_photo_default);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        mImgPhoto.setImageResource(R.drawable.my_img_photo_default);
    }

    private void fillView() {
        // When logged out the texts are cleared, the default photo is shown and the bind rows do nothing.
        if (UserManager.isLogin) {
            // Logged in: each text gets the user's value, or an empty string when it is blank. For
            // example, a user with an email but no mobile shows the email and an empty mobile
            // line.
            InfoUser tInfo = UserManager.mUser;
            if (UtilString.isNotBlank(tInfo.mobile)) {
                mTxtMobile.setText(tInfo.mobile);
                // The mobile row is clickable in both branches, so a user without a number can
                // still open the bind screen; the email row below works the same way.
                mLinMobile.setOnClickListener(this);
            } else {
                mTxtMobile.setText("");
                mLinMobile.setOnClickListener(this);
            }
            if (UtilString.isNotBlank(tInfo.email)) {
                mTxtEmail.setText(tInfo.email);
                mLinEmail.setOnClickListener(this);
            } else {
                mTxtEmail.setText("");
                mLinEmail.setOnClickListener(this);
            }
            if (UtilString.isNotBlank(tInfo.nickname)) {
                mTxtName.setText(tInfo.nickname);
            } else {
                mTxtName.setText("");
            }
            // A blank photo URL skips loading, so the image keeps whatever it showed before, such
            // as the default set after a logout.
            if (UtilString.isNotBlank(tInfo.photo)) {
                ImgLoader.getImageLoader().displayImage(tInfo.photo, mImgPhoto, this);
            }
        } else {
            mTxtMobile.setText("");
            mTxtEmail.setText("");
            mTxtName.setText("");
            mImgPhoto.setImageResource(R.drawable.my_img_photo_default);
            mLinMobile.setOnClickListener(null);
            mLinEmail.setOnClickListener(null);
        }
    }
}
