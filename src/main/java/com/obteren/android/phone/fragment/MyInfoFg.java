/*
 * Profile screen that shows the signed-in user's photo, nickname, sex and age, lets the user edit
 * them and sends the changes to the server. loadData reads stored values from preferences into a
 * baseline set (nickname, sex, birthday, photo) and an edited set (the mNew* fields). Dialog
 * listeners change the edited set and queue the changed fields in mAjaxPam, and isChang compares
 * both sets before leaving, changing the password or signing out. save hands mAjaxPam to
 * MyInfoData, whose result comes back through the UILis callbacks, where updateUi chooses the next
 * step from the response type. Photos come from the camera or the gallery through
 * startActivityForResult and always end up at Globals.USERPICPATH.
 */
package com.obteren.android.phone.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteren.android.phone.Globals;
import com.obteren.android.phone.R;
import com.obteren.android.phone.data.MyInfoData;
import com.obteren.android.phone.data.MyLoginData;
import com.obteren.android.phone.launcher.BsFragment;
import com.obteren.android.phone.manager.TitleManager;
import com.obteren.android.phone.manager.UtilsManager;
import com.obteren.android.phone.obj.ComDataType;
import com.obteren.android.phone.obj.MyCenterReturn;
import com.obteren.android.phone.obj.event.EventBus;
import com.obteren.android.phone.obj.event.EventCommunal;
import com.obteren.android.phone.obj.event.EventMain;
import com.obteren.android.phone.observer.UILis;
import com.obteren.android.phone.tool.ImageLoderInit;
import com.obteren.android.phone.utils.StringUtils;
import com.obteren.android.phone.view.ButtonDialog;
import com.obteren.android.phone.view.CommDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.tsz.afinal.http.AjaxParams;

public class MyInfoFg extends BsFragment implements View.OnClickListener, UILis {
    /**
     * Request codes for onActivityResult; PHOTO_ALBUM also receives the crop result that is
     * started after a camera shot.
     */
    private static final int PHOTO_ALBUM = 1;// 相册
    private static final int PHOTO_CAMERA = 2;// 照相
    private final static String mPage = "MyInfoFg";
    @InjectView(R.id.ll_password)
            RelativeLayout my_ll_password;
    @InjectView(R.id.my_set_txt_nick)
    EditText my_set_txt_nick;
    @InjectView(R.id.my_set_txt_sex)
    TextView my_set_txt_sex;
    @InjectView(R.id.ll_age)
    LinearLayout ll_age;
    @InjectView(R.id.iv_photo)
    ImageView iv_photo;
    @InjectView(R.id.rl_save)
    RelativeLayout rl_save;
    @InjectView(R.id.iv_back)
    RelativeLayout iv_back;
    @InjectView(R.id.ll_sex)
    LinearLayout ll_sex;
    @InjectView(R.id.tv_nickname)
    TextView tv_nickname;
    @InjectView(R.id.my_set_password)
            TextView my_set_password;
    @InjectView(R.id.my_exit)
    Button my_exit;
    @InjectView(R.id.my_set_txt_age)
    TextView my_set_txt_age;
    /**
     * One yyyy-MM-dd format serves both to normalise the picked birthday and to parse it again in
     * getAge.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");
    private ButtonDialog mBtnDlog;
    private CommDialog mLodingDlog;
    private CommDialog ageDlg;
    /**
     * Most recently shown option dialog; the listeners dismiss it through this shared field, so it
     * has to be assigned before a dialog that uses those listeners is shown.
     */
    private Dialog mDialog;
    private View mViewAge;
    /**
     * Edited values, set equal to the stored ones in loadData and then changed by the dialogs; the
     * birthday is kept as yyyy-MM-dd and the sex as "m" or "f".
     */
    private String mNewNick = "";
    private String mNewAge = "";
    private String mNewSex = "";
    private String mNewPhoto;
    private String tFile;
    private int mIndexCheck;// 性别对话框
    /**
     * Holds only the fields the user changed (nickname, sex, birthday, photo file) and is sent as
     * it stands by save; nothing here clears it, so a later save sends the earlier entries again.
     */
    private AjaxParams mAjaxPam = new AjaxParams();
    private MyLoginData logOutData;
    // 获取今天时间
    Calendar c = Calendar.getInstance();
    /**
     * Date-picker state, set to today when the fragment is built, updated by the picker and reused
     * so the picker reopens on the last chosen date; curMonth is 1-based.
     */
    int curYear = c.get(Calendar.YEAR);
    int curMonth = c.get(Calendar.MONTH) + 1;
    int curDate = c.get(Calendar.DAY_OF_MONTH);
    /**
     * Baseline values for isChang; sexTag follows the sex currently shown: "m", "f", or "" when
     * none is set.
     */
    private String photo = "";
    private String nickname = "";
    private String sex = "";
    private String birthday = "";
    private String sexTag = "";
    /**
     * Becomes true only after a cropped photo result has been attached to mAjaxPam, and is reset
     * if the file can't be attached.
     */
    private boolean photoIsEdit = false;

    /**
     * Request-type tags put in ComDataType.pReqQueType and compared with the response type in
     * updateUi.
     */
    public static String CHNGPWDSAVE = "CHNGPWDSAVE";
    private static final String KEY_PHOTO = "photo";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_SEX = "sex";
    private static final String KEY_BIRTHDAY = "birthday";
    public static String SAVE = "SAVE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Hides the shared title container for this form and pushes the activity onto the
        // UtilsManager activity stack.
        TitleManager.getInstance().init(activity);
        TitleManager.getInstance().mainContainer.setVisibility(View.GONE);
        UtilsManager.getInstance().mUtilActivity.pushActivityToStack(activity);
        return super
                .onCreateView(R.layout.my_info_set, inflater, container,
                        savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // finish() does not end this method, so for a signed-out user fillView and the page
        // analytics still run once.
        if (!MyLoginData.isLogin()) {
            activity.finish();
        }
        fillView();
        // 统计页面
        MobclickAgent.onPageStart(mPage);
        MobclickAgent.onResume(activity);

    }

    // 初始化页面
    private void fillView() {
        // A local picture at USERPICPATH takes precedence over the remote photo address stored in
        // preferences; the crop step writes it there.
        if (new File(Globals.USERPICPATH).exists()) {
            photo = Globals.USERPICPATH;
            iv_photo.setImageBitmap(BitmapFactory
                    .decodeFile(photo));
        } else {
            // 第一次登陆的时候，取个人信息接口返回的头像地址
            String photoPath = UtilsManager.getInstance().spUtils
                    .getString(KEY_PHOTO, "");
            // An empty stored address means there is no remote photo, so UIL is not used and the
            // default drawable is shown.
            if (!photoPath.equals("")) {
                // 第一次用图片路径要用UIL获取bitmap
                ImageLoderInit loader = new ImageLoderInit(activity);
                loader.initImageloader();
                // The remote photo is cached in memory and on disk and decoded as RGB_565; the
                // default avatar is shown on failure or for an empty URI.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true).cacheOnDisc(true)
                        .showImageOnFail(R.drawable.my_img_photo_default) // 设置图片Uri为空或是错误的时候显示的图片
                        .showImageForEmptyUri(R.drawable.my_img_photo_default)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                ImageLoader.getInstance()
                        .displayImage(photoPath,
                                iv_photo, options);
            } else {
                iv_photo.setImageResource(R.drawable.my_img_photo_default);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 统计页面
        MobclickAgent.onPageEnd(mPage);
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initFg() {
        // The password row is hidden when a userId is stored and shown when the stored value is
        // empty.
        if (UtilsManager.getInstance().spUtils
                .getString("userId").equals("") == false) {
            my_ll_password.setVisibility(View.GONE);
        } else {
            my_ll_password.setVisibility(View.VISIBLE);
        }

        iv_back.setOnClickListener(this);
        rl_save.setOnClickListener(this);
        iv_photo.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
        ll_age.setOnClickListener(this);
        my_exit.setOnClickListener(this);
        my_ll_password.setOnClickListener(this);
        // mBtnDlog has to exist before the first click, because onClick uses it for the option and
        // confirm dialogs.
        mBtnDlog = new ButtonDialog(activity);
    }

    @Override
    protected void loadData() {
        // Baseline and edited fields get the same stored values, so isChang starts false as long
        // as the nickname field shows the stored nickname and sexTag matches sex.
        mIndexCheck = -1;
        nickname = UtilsManager.getInstance().spUtils
                .getString("nickName");// 昵称
        mNewNick = nickname;
        sex = UtilsManager.getInstance().spUtils.getString(KEY_SEX);
        // Null preference values become "" so that the equals checks in isChang and refreshView
        // compare against strings.
        if (sex == null) {
            sex = "";
        }
        mNewSex = sex;
        birthday = UtilsManager.getInstance().spUtils.getString(KEY_BIRTHDAY);
        if (birthday == null) {
            birthday = "";
        }
        mNewAge = birthday;
        photo = UtilsManager.getInstance().spUtils.getString(KEY_PHOTO);
        if (photo == null) {
            photo = "";
        }
        mNewPhoto = photo;
        refreshView(mNewNick, mNewSex, mNewAge, mNewPhoto);
    }

    /**
     * The parameters hide the mNew* fields of the same names; only the views, sexTag and
     * mIndexCheck are updated.
     */
    private void refreshView(String mNewNick, String mNewSex, String mNewAge,
                             String mNewPhoto) {
        if (StringUtils.isNotBlank(mNewNick)) {
            my_set_txt_nick.setText(mNewNick);
            tv_nickname.setText(mNewNick);
        }

        // Only "m" and "f" are mapped to labels; any other non-blank value leaves both the sex
        // text and sexTag unchanged, so sexTag then differs from sex and isChang returns true.
        if (StringUtils.isNotBlank(mNewSex)) {
            if ("m".equals(mNewSex)) {
                my_set_txt_sex.setText("男");
                sexTag = "m";
            } else if ("f".equals(mNewSex)) {
                my_set_txt_sex.setText("女");
                sexTag = "f";
            }
        } else{
            my_set_txt_sex.setText("");
        }

        if (StringUtils.isNotBlank(mNewAge)) {
            my_set_txt_age.setText(getAge(mNewAge));
        } else {
            my_set_txt_age.setText("");
        }
        // mIndexCheck is matched against the label characters, not against the "m"/"f" codes, so
        // with codes stored it keeps the -1 set in loadData.
        if ("男".equals(mNewSex)) {
            mIndexCheck = 0;
        } else if ("女".equals(mNewSex)) {
            mIndexCheck = 1;
        }
        // Any non-blank photo value makes it decode the file at USERPICPATH rather than the value
        // itself; decodeFile returns null when the file is absent, which clears the image.
        if (StringUtils.isNotBlank(mNewPhoto)) {
            String tFile = Globals.USERPICPATH;
            iv_photo.setImageBitmap(BitmapFactory
                    .decodeFile(tFile));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                checkBack();
                break;
            case R.id.rl_save:
                // A save is sent only when isChang reports a difference; otherwise a one-button
                // notice is shown.
                if(isChang()) {
                    ComDataType cdt = new ComDataType();
                    cdt.pReqQueType = SAVE;
                    cdt.updataUi = true;
                    save(cdt);
                }else {
                    mBtnDlog.showDialogOneBtn("没有需要保存的内容",true).show();
                }
                break;
            case R.id.iv_photo:
                // The camera and gallery listeners both dismiss mDialog, so the dialog is stored
                // there before it is shown.
                mDialog = mBtnDlog
                        .showDialogThreeItem("拍照", "从手机相册中选择",
                                mPhotoCameraLs, mPhotoAlbumLs, true);
                mDialog.show();

                break;
            case R.id.ll_sex:
                mDialog = mBtnDlog
                        .showDialogThreeItem("男", "女", manLs, girlLs,
                                true);
                mDialog.show();
                break;
            case R.id.ll_age:
                // Each click builds a new dialog and picker view; the picker's buttons dismiss
                // ageDlg, which is assigned here first.
                ageDlg = new CommDialog(activity, R.style.dialog_threeitem);
                mViewAge = getDataPick();
                ageDlg.showThreeItemDialog(mViewAge, false);
                ageDlg.show();
                break;
                // 修改密码弹出确认取消框
            case R.id.ll_password:
                // With unsaved edits, choosing save goes through chngPwdSaveLs, and the page
                // switch waits for the CHNGPWDSAVE response in updateUi; choosing cancel switches
                // at once.
                if(isChang()) {
                    mDialog = mBtnDlog.showDialogTwoBtn("信息尚未保存，是否保存", chngPwdCanLs, chngPwdSaveLs, false);
                    mDialog.show();
                }else{
                    // 跳转修改密码页面
                    EventBus.post(new EventCommunal(8));
                }
                break;
            // 退出弹出确认取消框
            case R.id.my_exit:
                // The exit confirmation is always shown; when edits exist, a second save prompt is
                // shown too, and only that one is kept in mDialog.
                mBtnDlog.showDialogTwoBtn("确认退出", exitLs, false).show();
                if(isChang()) {
                    mDialog = mBtnDlog.showDialogTwoBtn("信息尚未保存，是否保存", saveLs, false);
                    mDialog.show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 保存方法
     *
     */
    public void save(ComDataType pCdt) {
        // An empty nickname field is not sent; a changed, non-empty one replaces mNewNick and is
        // queued in mAjaxPam.
        if (my_set_txt_nick.getText().length() > 0) {
            if (!my_set_txt_nick.getText().toString().equals(mNewNick)) {
                mNewNick = my_set_txt_nick.getText().toString();
                mAjaxPam.put(KEY_NICKNAME, mNewNick);
            }
        }
        // The edited values are written to preferences before the request is made.
        UtilsManager.getInstance().spUtils.putString("nickName", mNewNick);
        UtilsManager.getInstance().spUtils.putString(KEY_SEX, mNewSex);
        UtilsManager.getInstance().spUtils
                .putString(KEY_BIRTHDAY, mNewAge);

        ComDataType mCdt = pCdt;
        // The request reports back through this fragment's UILis methods, and those dismiss the
        // loading dialog: updateUi, onFailed or onDataException.
        MyInfoData mInflData = new MyInfoData(this);
        mInflData.initMyInfoData(mCdt,mAjaxPam);
        mLodingDlog = new CommDialog(activity, R.style.dialog);
        mLodingDlog.showLoadingDialog("正在保存");

        mLodingDlog.show();
    }

    /**
     * 1,判断是头像是否已经更新;2,判断昵称是否已经更新(比对);3,判断性别是否已经更新(比对);4,判断年龄是否已经更新(比对)
     */
    public boolean isChang() {
        boolean tag = false;
        // Checks in order: a new photo was picked, the nickname text, sexTag against the stored
        // sex, and the picked birthday against the stored birthday.
        if (photoIsEdit || !my_set_txt_nick.getText().toString().equals(nickname) || (!sexTag.equals(sex)) || !mNewAge.equals(birthday)) {
            tag = true;
        }
        return tag;
    }

    /**
     * 返回按钮返回之前要检验有无需要保存的东西
     */
    public void checkBack() {
        // With no edits it goes straight back; with edits, the prompt offers discard (onBackcanLs)
        // or save (saveLs).
        if(isChang()) {
            mDialog = mBtnDlog.showDialogTwoBtn("信息尚未保存，是否保存", onBackcanLs, saveLs, false);
            mDialog.show();
        }else{
            activity.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed activity is ignored, leaving photoIsEdit and mAjaxPam unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Gallery and crop results both arrive here; the picture is always read from
                // USERPICPATH, where both intents write their output.
                case PHOTO_ALBUM:
                    photoIsEdit = true;
                    tFile = Globals.USERPICPATH;
                    iv_photo.setImageBitmap(BitmapFactory
                            .decodeFile(tFile));
                    File mFile = new File(tFile);
                    try {
                        // AjaxParams.put with a File declares FileNotFoundException; when it is
                        // thrown, photoIsEdit goes back to false and the photo is not queued.
                        mAjaxPam.put(KEY_PHOTO, mFile);
                    } catch (FileNotFoundException e) {
                        photoIsEdit = false;
                        MobclickAgent.reportError(activity, e);
                        if (Globals.EXCEPTIONTEST) {
                            e.printStackTrace();
                        }
                    }
                    break;

                default:
                    break;
                // The camera wrote photo_camera.png; it goes to the crop activity, whose 128x128
                // PNG output is written to USERPICPATH and comes back under PHOTO_ALBUM, so the
                // case above handles it.
                case PHOTO_CAMERA:
                    Intent tIntent = new Intent("com.android.camera.action.CROP");
                    tIntent.setDataAndType(Uri.fromFile(new File(UtilsManager.getInstance().filUitls.getDirPic(), "photo_camera.png")), "image/*");
                    tIntent.putExtra("crop", "true");
                    tIntent.putExtra("aspectX", 1);// 裁剪框比例
                    tIntent.putExtra("aspectY", 1);
                    tIntent.putExtra("outputX", 128);// 输出图片大小
                    tIntent.putExtra("outputY", 128);
                    tIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
                    tIntent.putExtra("output",
                            Uri.fromFile(new File(Globals.USERPICPATH)));
                    startActivityForResult(tIntent, PHOTO_ALBUM);
                    break;
            }
        }
    }

    @Override
    public void onDataException(String dataException) {
        // Both failure callbacks close any open option dialog and the loading dialog, then show a
        // toast and report the error.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mLodingDlog != null) {
            mLodingDlog.dismiss();
        }
        showToast(R.string.data_exception_str);
        MobclickAgent.reportError(activity, dataException);
    }

    @Override
    public void onLoading(long count, long current) {
    }

    @Override
    public void onFailed(Throwable t, int errorNo, String strMsg) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mLodingDlog != null) {
            mLodingDlog.dismiss();
        }
        showToast(R.string.no_net_my_center_str);
        MobclickAgent.reportError(activity, t);
    }

    @Override
    public void updateUi(Object pInfo) {
        // The response type picks the follow-up: sign-out clears the stored phone number and user
        // id, posts an EventMain and finishes; CHNGPWDSAVE opens the password page; SAVE finishes
        // the activity.
        MyCenterReturn mReturn = (MyCenterReturn) pInfo;
        if (mReturn.success) {
            // 退出登录成功后的操作
            if (mReturn.getType().equals("SIGNOUTDATA")) {
                UtilsManager.getInstance().spUtils
                        .putString("phoneNum", null);
                UtilsManager.getInstance().spUtils
                        .putString("userId", null);
                UtilsManager
                        .getInstance()
                        .spPUtils
                        .putInt("other", 0);
                EventBus.post(new EventMain(100));
                activity.finish();
            } else if (mReturn.getType().equals(CHNGPWDSAVE)) {
                // 跳转修改密码页面
                if(mLodingDlog != null) mLodingDlog.dismiss();
                EventBus.post(new EventCommunal(8));
            }else if (mReturn.getType().equals(SAVE)) {
                // 修改信息
                if (mLodingDlog != null) mLodingDlog.dismiss();
                activity.finish();
            }
        } else if (mReturn.failed) {
            // A failure dialog is shown only for sign-out, CHNGPWDSAVE and SAVE responses.
            if (mLodingDlog != null) mLodingDlog.dismiss();
            if (mReturn.getType().equals("SIGNOUTDATA")) {
                mBtnDlog.showDialogOneBtn("退出失败", true).show();
            } else if (mReturn.getType().equals(CHNGPWDSAVE) || mReturn.getType().equals(SAVE)) {
                mBtnDlog.showDialogOneBtn("保存失败", true).show();
            }
        }
    }

    View.OnClickListener exitLs = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The sign-out request goes through MyLoginData with this fragment as its callback
            // target.
            logOutData = new MyLoginData(MyInfoFg.this);
            logOutData.initMsignoutData();
        }
    };

    /**
     * 保存按钮弹出框保存
     */
    View.OnClickListener saveLs = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            ComDataType cdt = new ComDataType();
            cdt.pReqQueType = SAVE;
            cdt.updataUi = true;
            save(cdt);
        }
    };

    /**
     * 点击返回按钮弹出框不保存，直接返回上个activity
     */
    View.OnClickListener onBackcanLs = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mDialog != null) mDialog.dismiss();

            // On discard, the file at USERPICPATH is deleted whenever anything differs, so
            // fillView will not show an unsaved crop later; the activity goes back in both
            // branches.
            if(isChang()){
                File file = new File(Globals.USERPICPATH);
                if(file.exists()){
                    file.delete();
                }
                activity.onBackPressed();
            }else{
                activity.onBackPressed();
            }

        }
    };

    /**
     * 修改密码弹出框保存按钮
     */
    View.OnClickListener chngPwdSaveLs = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mDialog != null)
                mDialog.dismiss();
            ComDataType cdt = new ComDataType();
            cdt.pReqQueType = CHNGPWDSAVE;
            cdt.updataUi = true;
            save(cdt);
        }
    };

    /**
     * 修改密码弹出框取消按钮
     */
    View.OnClickListener chngPwdCanLs = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            EventBus.post(new EventCommunal(8));
        }
    };

    /**
     * 拍照获取图片
     */
    View.OnClickListener mPhotoCameraLs = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // The camera writes to photo_camera.png in the picture directory, the same path
            // onActivityResult hands to the crop step.
            File filepic = new File(UtilsManager.getInstance().filUitls.getDirPic(), "photo_camera.png");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri fileuri = Uri.fromFile(filepic);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileuri);
            startActivityForResult(intent, PHOTO_CAMERA);
        }
    };
    /**
     * 本地相册获取图片
     */
    View.OnClickListener mPhotoAlbumLs = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // The gallery intent asks for a 128x128 crop written to USERPICPATH, so its result is
            // handled directly by the PHOTO_ALBUM case.
            Intent intent = getImageClipIntent();
            if (null != intent) {
                startActivityForResult(intent, PHOTO_ALBUM);
            }
        }
    };

    /**
     * 男
     */
    View.OnClickListener manLs = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Picking a sex sets both mNewSex and sexTag, so isChang sees the change, and queues
            // it in mAjaxPam even when it equals the stored value.
            mNewSex = "m";
            sexTag = mNewSex;
            my_set_txt_sex.setText("男");
            mAjaxPam.put(KEY_SEX, mNewSex);
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    };
    /**
     * 女
     */
    View.OnClickListener girlLs = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mNewSex = "f";
            my_set_txt_sex.setText("女");
            sexTag = mNewSex;
            mAjaxPam.put(KEY_SEX, mNewSex);
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    };

    /**
     * Gallery pick with crop extras: 1:1 ratio, 128x128 PNG output written to the file at
     * USERPICPATH rather than returned in the result data.
     */
    private Intent getImageClipIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 128);// 输出图片大小
        intent.putExtra("outputY", 128);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
        intent.putExtra("output",
                Uri.fromFile(new File(Globals.USERPICPATH)));

        return intent;
    }

    private View getDataPick() {
        View view = View.inflate(activity, R.layout.wheel_datapick, null);
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        // DatePicker 的月份从0开始，curMonth 从1开始
        datePicker.init(curYear, curMonth - 1, curDate, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                curYear = year;
                curMonth = monthOfYear + 1;
                curDate = dayOfMonth;
            }
        });
        TextView mBtnSet = (TextView) view.findViewById(R.id.set);
        mBtnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ageDlg.dismiss();
                // Year, month and day are joined unpadded with a trailing dash, e.g. month 3 gives
                // "-3-"; parse reads only from the start and ignores the trailing dash, and format
                // pads the result back to "-03-" in yyyy-MM-dd form.
                mNewAge = new StringBuilder(String.valueOf(curYear)).append("-").append(curMonth).append("-").append(curDate).append("-").toString();
                try {
                    mNewAge = mDateFormat.format(mDateFormat.parse((mNewAge)));
                } catch (ParseException e) {
                    MobclickAgent.reportError(activity, e);
                    if (Globals.EXCEPTIONTEST) {
                        e.printStackTrace();
                    }
                }
                // The new birthday changes only the label and mAjaxPam here; it reaches
                // preferences when save runs.
                my_set_txt_age.setText(getAge(mNewAge));
                mAjaxPam.put(KEY_BIRTHDAY, mNewAge);
            }
        });
        TextView mBtnCancle = (TextView) view.findViewById(R.id.cancel);
        mBtnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ageDlg.dismiss();
            }
        });
        return view;
    }

    /**
     * Age is the plain difference of calendar years between now and the parsed date, with month
     * and day ignored, so a birthday still to come this year already counts; blank or unparsable
     * input gives "".
     */
    private String getAge(String pAge) {
        String tResult = "";
        if (StringUtils.isBlank(pAge)) {
            return tResult;
        } else {
            try {
                Date tDate = mDateFormat.parse(pAge);
                Calendar tCal = Calendar.getInstance();
                tCal.setTime(tDate);
                Calendar tCurrent = Calendar.getInstance();
                return new StringBuilder(String.valueOf(tResult)).append(
                        (tCurrent.get(Calendar.YEAR) - tCal
                                .get(Calendar.YEAR))).toString();
            } catch (ParseException e) {
                if (Globals.EXCEPTIONTEST) {
                    e.printStackTrace();
                }
                MobclickAgent.reportError(activity, e);
            }
            return "";
        }
    }

}
