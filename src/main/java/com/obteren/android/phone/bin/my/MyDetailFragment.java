/*
 * Shows and edits the signed-in user's profile: photo, nickname, sex and birthday. initData fills
 * the labels from UserManager.mUser and builds the save prompt. Each row click opens a dialog or
 * date popup that updates its label, sets isChanged and records the field in mUserUpdateParams.
 * save sends that map either through UserManager.updateUser or, when a new photo was picked, on
 * conn by way of MyAsyncTask. MyAsyncTask hands its result to the onEvent handlers, which are also
 * registered on EventBus between onResume and onStop; on success they store the returned user and
 * finish the activity.
 */
package com.obteren.android.phone.bin.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.obteren.android.phone.R;
import com.obteren.android.phone.UidManager;
import com.obteren.android.phone.bin.my.info.InfoUser;
import com.obteren.android.phone.framework.BaseFragment;
import com.obteren.android.phone.framework.cache.ImgLoader;
import com.obteren.android.phone.framework.event.EventBus;
import com.obteren.android.phone.framework.logging.Log;
import com.obteren.android.phone.share.event.EventError;
import com.obteren.android.phone.share.event.EventUpdateUser;
import com.obteren.android.phone.share.view.PhoneDialog;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.share.view.wheel.NumericWheelAdapter;
import com.obteren.android.phone.share.view.wheel.OnWheelScrollListener;
import com.obteren.android.phone.share.view.wheel.WheelView;
import com.obteren.android.phone.util.Constant;
import com.obteren.android.phone.util.UtilHttpUrlConnection;
import com.obteren.android.phone.util.UtilManager;
import com.obteren.android.phone.util.UtilString;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 个人资料
 */
public class MyDetailFragment extends BaseFragment implements View.OnClickListener,
        ImageLoadingListener
{
    /**
     * Page name given to MobclickAgent, so onPageStart in onResume and onPageEnd in onPause report
     * the same page.
     */
    private static final String mPage = "MyDetailFragment";

    /**
     * Injected views are assigned directly by MyDetailFragment$$ViewInjector from the same
     * package, so these fields cannot be private and stay null until injection.
     */
    @InjectView(R.id.my_detail_img_photo)
    ImageView mImgPhoto;
    @InjectView(R.id.my_detail_lin_nick)
    LinearLayout mLinNick;
    @InjectView(R.id.my_detail_lin_sex)
    LinearLayout mLinSex;
    @InjectView(R.id.my_detail_lin_age)
    LinearLayout mLinAge;

    @InjectView(R.id.my_detail_txt_age)
    TextView mTxtAge;
    @InjectView(R.id.my_detail_txt_sex)
    TextView mTxtSex;
    @InjectView(R.id.my_detail_titleview)
    TitleView mTitleView;
    @InjectView(R.id.my_detail_txt_nick)
    TextView mTxtNick;

    /**
     * The sex, nickname and photo dialogs are built on the first click of their row and reused
     * afterwards.
     */
    private PhoneDialog mDlgSex;

    /**
     * Created in initData and shared by every showing of the nickname dialog, so it keeps the last
     * typed text between openings.
     */
    private EditText mEdtNick;

    private PhoneDialog mDlgNick;

    /**
     * A new PopupWindow is made on each showPopwindow call around the cached mViewAge.
     */
    private PopupWindow mPopAge;

    private View mViewAge;

    /**
     * Parses the stored birthday and normalizes the picked one; both must be in yyyy-MM-dd form.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private PhoneDialog mDlgPhoto;

    /**
     * Request codes for onActivityResult. The crop that follows a camera shot also returns under
     * PHOTO_ALBUM, so both sources end in the same branch.
     */
    private static final int PHOTO_ALBUM = 1;

    private static final int PHOTO_CAMERA = 2;

    private View mViewPhoto;

    private PhoneDialog mDlgSave;

    /**
     * Set by any edit, and makes back and the title's left button show mDlgSave instead of
     * leaving. Cleared only by a successful save.
     */
    private boolean isChanged;

    private static final String KEY_NICKNAME = "nickname";

    /**
     * Date wheels assigned in getDataPick. scrollListener reads year and month, so they must be
     * set before it can fire.
     */
    private WheelView year;
    private WheelView month;
    private WheelView day;

    private static final String KEY_SEX = "sex";

    private static final String KEY_BIRTHDAY = "birthday";

    private static final String KEY_PHOTO = "photo";

    /**
     * Holds only the fields edited on this screen, keyed by request parameter name; an empty map
     * makes save report there is nothing to save. The KEY_PHOTO value is a local file path.
     */
    private HashMap<String, String> mUserUpdateParams = new HashMap<String, String>();

    /**
     * Pending values, seeded from the stored user in initData and overwritten by the dialogs and
     * the date popup.
     */
    private String mNewSex;

    private String mNewNick;

    private String mNewAge;

    /**
     * Preselected item of the sex dialog: 0 for m, 1 for f, -1 for none. It is read only when that
     * dialog is first built.
     */
    private int mIndexCheck;

    /**
     * True once a local photo is chosen. It routes save through MyAsyncTask and stops fillView
     * from replacing the preview with the remote photo.
     */
    private boolean isPhotoChanged;

    private UserManager mUserManger;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState,
                R.layout.my_detail);
    }

    public void onResume()
    {
        super.onResume();

        if(mTitleView != null)
        {
            mTitleView.setTitle(R.string.my_detail);
        }

        // finish() does not return from this method, so registration and fillView still run;
        // fillView checks isLogin on its own.
        if(!UserManager.isLogin)
        {
            getActivity().finish();
        }
        // Any exception from registering is ignored and resume continues.
        try
        {
            EventBus.register(this);
        }
        catch(Exception e)
        {
        }
        // Runs on every resume, including right after onActivityResult; that is why fillView skips
        // the remote load while a local photo is pending.
        fillView();
        MobclickAgent.onPageStart(mPage);
    }

    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(mPage);
    }

    public void onStop()
    {
        super.onStop();
        // Paired with the register in onResume, so the handlers stay subscribed through pause.
        try
        {
            EventBus.unregister(this);
        }
        catch(Exception e)
        {
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, capture or crop leaves the preview and the pending params unchanged.
        if(resultCode == Activity.RESULT_OK)
        {
            switch(requestCode)
            {
                // Reached after the album crop or after the camera crop. Both write the cropped
                // image to photo.png in the picture directory, which is decoded for the preview
                // and queued under KEY_PHOTO.
                case PHOTO_ALBUM:

                    isPhotoChanged = true;
                    String tFile = UtilManager.getInstance().mUtilFile
                            .getDirPic()
                            + File.separator + "photo.png";
                    mImgPhoto.setImageBitmap(BitmapFactory.decodeFile(tFile));
                    isChanged = true;
                    mUserUpdateParams.put(KEY_PHOTO, tFile);
                    break;

                case PHOTO_CAMERA:

                    // The camera wrote photo_camera.png. This starts a 1:1 crop to a 128x128 PNG
                    // in photo.png and asks for the result under PHOTO_ALBUM to reuse that branch.
                    Intent tIntent = new Intent("com.android.camera.action.CROP");
                    tIntent.setDataAndType(Uri.fromFile(new File(
                            UtilManager.getInstance().mUtilFile.getDirPic(),
                            "photo_camera.png")), "image/*");
                    tIntent.putExtra("crop", "true");
                    tIntent.putExtra("aspectX", 1);
                    tIntent.putExtra("aspectY", 1);
                    tIntent.putExtra("outputX", 128);
                    tIntent.putExtra("outputY", 128);
                    tIntent.putExtra("outputFormat",
                            Bitmap.CompressFormat.PNG.name());
                    tIntent.putExtra("output", Uri.fromFile(new File(
                            UtilManager.getInstance().mUtilFile.getDirPic(),
                            "photo.png")));
                    startActivityForResult(tIntent, PHOTO_ALBUM);
                    break;

                default:

                    break;
            }
        }
    }

    @Override
    public void initViewProperty()
    {
        mLinNick.setOnClickListener(this);
        mLinAge.setOnClickListener(this);
        mLinSex.setOnClickListener(this);
        mImgPhoto.setOnClickListener(this);

        // The title bar shows icons on both sides: the left one acts as back and the right one
        // saves.
        mTitleView.hideRightTxt();
        mTitleView.hideLeftTxt();
        mTitleView.showLeftImg();
        mTitleView.mImgRight.setImageResource(R.drawable.my_detail_title_right);
        mTitleView.showRightImg();
        mTitleView.setOnLeftClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
                // Same guard as onBackPressed, so both ways out prompt while edits are unsaved.
                if(isChanged)
                {
                    mDlgSave.show();
                }
                else
                {
                    getActivity().finish();
                }
            }
        });

        mTitleView.setOnRightClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
                save();
            }
        });

    }

    @Override
    public void initData()
    {
        // -1 leaves no sex preselected when the stored value is neither m nor f.
        mIndexCheck = -1;
        isPhotoChanged = false;
        mUserManger = new UserManager(getActivity(), newDataTask(null));
        mEdtNick = new EditText(getActivity());
        if(UserManager.isLogin)
        {
            // Pending values start as the stored ones, so a save without edits to a field never
            // changes it.
            mNewNick = UserManager.mUser.nickname;
            mNewSex = UserManager.mUser.sex;
            mNewAge = UserManager.mUser.birthday;
            if(UtilString.isNotBlank(UserManager.mUser.nickname))
            {
                mTxtNick.setText(UserManager.mUser.nickname);
            }
            if(UtilString.isNotBlank(UserManager.mUser.sex))
            {
                // Only m and f map to a label; any other value leaves the sex text as laid out.
                if("m".equals(UserManager.mUser.sex))
                {
                    mTxtSex.setText("男");
                }
                else if("f".equals(UserManager.mUser.sex))
                {
                    mTxtSex.setText("女");
                }
            }
            if(UtilString.isNotBlank(UserManager.mUser.birthday))
            {
                mTxtAge.setText(getAge(UserManager.mUser.birthday));
            }
            mEdtNick.setText(UserManager.mUser.nickname);

            if("m".equals(UserManager.mUser.sex))
            {
                mIndexCheck = 0;
            }
            else if("f".equals(UserManager.mUser.sex))
            {
                mIndexCheck = 1;
            }
        }
        // Built once. Save runs save() and stays on screen until a result event closes it; Cancel
        // discards the edits by finishing the activity.
        mDlgSave = new PhoneDialog.Builder(getActivity()).setTitle("提示")
                .setMessage("有未保存的数据，是否保存？")
                .setPositiveButton("保存", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        mDlgSave.dismiss();
                        save();
                    }
                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                mDlgSave.dismiss();
                                getActivity().finish();
                            }
                        }).create();
    }

    public void onClick(View v)
    {
        switch(v.getId())
        {
            // The photo view and dialog are built once; the view's buttons close mDlgPhoto before
            // starting the album or camera activity.
            case R.id.my_detail_img_photo:
                // 头像
                if(mDlgPhoto == null)
                {
                    if(mViewPhoto == null)
                    {
                        mViewPhoto = getPhotoView();
                    }
                    mDlgPhoto = new PhoneDialog.Builder(getActivity())
                            .setTitle("更换头像").setView(mViewPhoto).create();
                }
                mDlgPhoto.show();
                break;

            case R.id.my_detail_lin_nick:
                // 昵称
                if(mDlgNick == null)
                {
                    // Wraps the shared mEdtNick. Both buttons hide the soft keyboard after
                    // dismissing.
                    mDlgNick = new PhoneDialog.Builder(getActivity())
                            .setTitle("请输入昵称").setView(mEdtNick)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which)
                                        {
                                            // A non-empty nickname is taken. If it equals the stored
                                            // one, any pending nickname edit is dropped. An empty
                                            // one just closes the dialog.
                                            if(mEdtNick.getText().length() > 0
                                                    && !mEdtNick
                                                            .getText()
                                                            .toString()
                                                            .equals(
                                                                    UserManager.mUser.nickname))
                                            {
                                                mTxtNick
                                                        .setText(mEdtNick
                                                                .getText());
                                                mNewNick = mEdtNick.getText()
                                                        .toString();
                                                isChanged = true;
                                                mUserUpdateParams.put(
                                                        KEY_NICKNAME, mNewNick);
                                            }
                                            else if(mEdtNick.getText().length() > 0)
                                            {
                                                mTxtNick.setText(mEdtNick.getText());
                                                mNewNick = mEdtNick.getText().toString();
                                                mUserUpdateParams.remove(KEY_NICKNAME);
                                            }
                                            mDlgNick.dismiss();
                                            UtilManager.getInstance().mUtilPhone
                                                    .hideSoft(mEdtNick);
                                        }
                                    })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which)
                                        {
                                            mDlgNick.dismiss();
                                            UtilManager.getInstance().mUtilPhone
                                                    .hideSoft(mEdtNick);
                                        }
                                    }).create();
                }
                mDlgNick.show();
                break;

            case R.id.my_detail_lin_sex:
                // 性别
                if(mDlgSex == null)
                {
                    // mIndexCheck is read only here, when the dialog is first created.
                    mDlgSex = new PhoneDialog.Builder(getActivity())
                            .setTitle("请选择性别")
                            .setSingleChoiceItems(new String[] {
                                    "男", "女"
                            }, mIndexCheck, new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog,
                                        int which)
                                {
                                    // which is the tapped item index, matching the two labels; for
                                    // example, index 1 stores f under KEY_SEX. Any other index
                                    // leaves mNewSex as it was but still marks the screen changed
                                    // and stores that value.
                                    switch(which)
                                    {
                                        case 0:
                                            mIndexCheck = 0;
                                            mNewSex = "m";
                                            mTxtSex.setText("男");
                                            break;

                                        case 1:
                                            mIndexCheck = 1;
                                            mNewSex = "f";
                                            mTxtSex.setText("女");
                                            break;

                                        default:
                                            break;
                                    }
                                    isChanged = true;
                                    mUserUpdateParams.put(KEY_SEX, mNewSex);
                                    dialog.dismiss();
                                }
                            }).create();
                }
                mDlgSex.show();
                break;

            case R.id.my_detail_lin_age:
                // 年龄
                if(mViewAge == null)
                {
                    // The picker view is inflated once and reused, so the wheels keep their last
                    // position between openings.
                    mViewAge = getDataPick();
                }

                showPopwindow(mViewAge);
                break;

            default:
                break;
        }
    }

    public boolean onBackPressed()
    {
        boolean result = false;
        // Consumes the back press while edits are unsaved and shows the save prompt; otherwise the
        // base class decides.
        if(isChanged)
        {
            mDlgSave.show();
            result = true;
        }
        else
        {
            result = super.onBackPressed();
        }
        return result;
    }

    /**
     * Listener for fillView's remote load: start, failure and cancel show the default image, and
     * completion shows a rounded copy.
     */
    public void onLoadingCancelled(String imageUri, View view)
    {
        mImgPhoto.setImageResource(R.drawable.my_img_photo_default);
    }

    public void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage)
    {
        Bitmap randBitmap = UtilManager.getInstance().mUtilPhone
                .toRoundBitmap(loadedImage);
        mImgPhoto.setImageBitmap(randBitmap);
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        mImgPhoto.setImageResource(R.drawable.my_img_photo_default);
    }

    public void onLoadingStarted(String imageUri, View view)
    {
        mImgPhoto.setImageResource(R.drawable.my_img_photo_default);
    }

    public void onEvent(EventUpdateUser pData)
    {
        // On success it stores the returned user through UserManager.login and clears isChanged so
        // finishing does not prompt, then closes. A result without success only hides the
        // progress.
        hideProgress();
        if(pData.data.success)
        {
            showToast("保存成功");
            UserManager.login(pData.data);
            isChanged = false;
            getActivity().finish();
        }
    }

    /**
     * The edits stay pending after a failure, so the user can save again.
     */
    public void onEvent(EventError pError)
    {
        hideProgress();
        showToast(pError.errorMsg);
    }

    /**
     * Returns "" for a blank or unparsable birthday. Otherwise the age is only the difference of
     * calendar years, whether or not the birthday has passed this year: born in year Y and shown
     * in year Y+30 gives "30", then ", " and the sign from getConstellation.
     */
    private String getAge(String pBirthday)
    {
        String result = "";
        if(UtilString.isBlank(pBirthday))
        {
            // do nothing
        }
        else
        {
            try
            {
                Date tDate = mDateFormat.parse(pBirthday);
                Calendar tCal = Calendar.getInstance();
                tCal.setTime(tDate);
                Calendar tCurrent = Calendar.getInstance();
                result += (tCurrent.get(Calendar.YEAR) - tCal.get(Calendar.YEAR));
                result += ", ";
                // Calendar.MONTH is zero-based, hence the +1 for the 1-12 month getConstellation
                // expects.
                result += getConstellation(tCal.get(Calendar.MONTH) + 1,
                        tCal.get(Calendar.DATE));
            }
            catch(ParseException e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Has 13 entries: index m is the sign that starts in month m on day dayArr[m-1]. The last
     * entry repeats the first, so late December maps to the same sign as early January.
     */
    private static final String[] constellationArr = {
            "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
            "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"
    };

    /**
     * For each month (index month-1), the first day that belongs to the next sign.
     */
    private static final int[] dayArr = new int[] {
            20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22
    };

    /**
     * month must be 1-12, or the array lookup throws. For example, month 3 day 25: dayArr[2] is 21
     * and 25 is not below it, so the result is constellationArr[3]; day 20 would give
     * constellationArr[2].
     */
    public String getConstellation(int month, int day)
    {
        return day < dayArr[month - 1] ? constellationArr[month - 1]
                : constellationArr[month];
    }

    private View getDataPick()
    {
        // The wheels are opened on today's date.
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);

        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.wheel_datapick, null);
        year = (WheelView) view.findViewById(R.id.year);
        // A year's wheel index is the year minus 1949; the set button and scrollListener add 1949
        // back.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(1949,
                curYear);
        year.setAdapter(numericWheelAdapter1);
        year.setLabel("年");
        year.setCyclic(true);
        year.addScrollingListener(scrollListener);

        month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        month.setAdapter(numericWheelAdapter2);
        month.setLabel("月");
        month.setCyclic(true);
        month.addScrollingListener(scrollListener);

        day = (WheelView) view.findViewById(R.id.day);
        // The day range depends on year and month, so it is built here for today and rebuilt by
        // scrollListener.
        initDay(curYear, curMonth);
        day.setLabel("日");
        day.setCyclic(true);
        // Wheel positions are zero-based: month 5 is item 4 and day 7 is item 6.
        year.setCurrentItem(curYear - 1949);
        month.setCurrentItem(curMonth - 1);
        day.setCurrentItem(curDate - 1);
        Button mBtnSet = (Button) view.findViewById(R.id.set);
        mBtnSet.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mPopAge.dismiss();
                // Builds an unpadded y-m-d string with a trailing dash. parse reads only the
                // leading yyyy-MM-dd and format pads it, so month 5 day 7 becomes yyyy-05-07. If
                // parsing fails, the raw string is kept.
                mNewAge = (year.getCurrentItem() + 1949) + "-"
                        + (month.getCurrentItem() + 1) + "-"
                        + (day.getCurrentItem() + 1) + "-";
                try
                {
                    mNewAge = mDateFormat.format(mDateFormat.parse(mNewAge));
                }
                catch(ParseException e)
                {
                    e.printStackTrace();
                }
                mTxtAge.setText(getAge(mNewAge));
                isChanged = true;
                mUserUpdateParams.put(KEY_BIRTHDAY, mNewAge);
            }
        });
        Button mBtnCancle = (Button) view.findViewById(R.id.cancel);
        mBtnCancle.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mPopAge.dismiss();
            }
        });
        return view;
    }

    private View getPhotoView()
    {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.my_detail_photo, null);
        Button mBtnAlbum = (Button) view
                .findViewById(R.id.my_detail_photo_btn_album);
        mBtnAlbum.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The album pick is skipped silently when getImageClipIntent finds no picture
                // directory.
                mDlgPhoto.dismiss();
                Intent intent = getImageClipIntent();
                if(intent != null)
                {
                    startActivityForResult(intent, PHOTO_ALBUM);
                }
            }
        });
        Button mBtnCamera = (Button) view
                .findViewById(R.id.my_detail_photo_btn_camera);
        mBtnCamera.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mDlgPhoto.dismiss();
                File filepic;
                // The camera writes the full image to photo_camera.png, which onActivityResult
                // then sends to cropping.
                filepic = new File(UtilManager.getInstance().mUtilFile
                        .getDirPic(), "photo_camera.png");

                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE); // ＂android.media.action.IMAGE_CAPTURE＂
                Uri fileuri = Uri.fromFile(filepic);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileuri);
                startActivityForResult(intent, PHOTO_CAMERA);
            }
        });
        return view;
    }

    /**
     * Returns the number of days in a 1-12 month for the day wheel. February has 29 days when the
     * year is divisible by 4 and 28 otherwise; the listed months have 31 and the rest 30.
     */
    private int getDay(int year, int month)
    {
        int day = 30;
        boolean flag = false;
        switch(year % 4)
        {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch(month)
        {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * Initialized with the fragment, but it reads the year and month fields only when a wheel
     * stops, after getDataPick has set them. Only the year and month wheels carry it, so scrolling
     * the days never resizes the day range.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener()
    {
        public void onScrollingStarted(WheelView wheel)
        {
        }

        public void onScrollingFinished(WheelView wheel)
        {
            int n_year = year.getCurrentItem() + 1949;// 基年
            int n_month = month.getCurrentItem() + 1;

            // For example, stopping the month on 2 in a year divisible by 4 rebuilds the days as
            // 1-29.
            initDay(n_year, n_month);
        }
    };

    private void initDay(int pYear, int pMonth)
    {
        // Each call installs a fresh adapter that shows days as two digits.
        day.setAdapter(new NumericWheelAdapter(1, getDay(pYear, pMonth), "%02d"));
    }

    private void showPopwindow(View view)
    {
        // A fresh window on each click, made focusable and given a background drawable, centered
        // horizontally over the screen.
        mPopAge = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopAge.setFocusable(true);
        mPopAge.setBackgroundDrawable(new BitmapDrawable());
        mPopAge.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Returns null when there is no picture directory. Otherwise it returns an image picker with
     * crop extras that writes a 128x128 PNG to photo.png, the file the PHOTO_ALBUM branch reads.
     */
    private Intent getImageClipIntent()
    {
        Intent intent = null;
        File dir = UtilManager.getInstance().mUtilFile.getDirPic();
        if(dir == null || "".equals(dir))
        {
            // do nothing
        }
        else
        {
            intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            intent.putExtra("crop", "true");// crop=true 是设置在开启的Intent中设置显示的view可以剪裁
            intent.putExtra("aspectX", 1);// aspectX aspectY 是宽高的比例
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 128);// outputX outputY 是剪裁图片的宽高
            intent.putExtra("outputY", 128);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
            intent.putExtra("output", Uri.fromFile(new File(dir, "photo.png")));
        }
        return intent;
    }

    /**
     * Sends conn's queued params and photo off the main thread, then turns the reply into an
     * onEvent call on the main thread.
     */
    private class MyAsyncTask extends AsyncTask<Void, Void, String>
    {
        protected String doInBackground(Void... params)
        {
            // cs is the MD5 of a fixed prefix followed by the timestamp t and the uid, so t and
            // uid are sent exactly as they were hashed.
            String tUid = UidManager.getInstance().getUid();
            conn.put("uid", tUid);
            long tCurrent = new Date().getTime();
            conn.put("t", tCurrent + "");
            String tCsStr = "YOUR_SIGN_SALT" + tCurrent + tUid;
            conn.put("cs", UtilManager.getInstance().mUtilPhone
                    .getMD5Str(tCsStr));
            conn.put("v", "1.0");
            conn.put("os", "android");
            conn.put("os_v", UtilManager.getInstance().mUtilPhone
                    .getVersionName());
            conn.put("sourceid", "667");
            String result = "";
            // Any send failure leaves "", which onPostExecute reports as a save error.
            try
            {
                result = new String(conn.send());
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            return result;
        }

        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            Log.i("result  " + result);
            // A blank reply, unparsable JSON and success=false all end in the same error message.
            if(UtilString.isNotBlank(result))
            {
                Gson gson = new Gson();
                InfoUser tDataUpdateUser = null;
                try
                {
                    tDataUpdateUser = gson.fromJson(result, InfoUser.class);
                }
                catch(Exception e)
                {

                }
                if(tDataUpdateUser != null && tDataUpdateUser.success)
                {
                    // Called directly rather than through EventBus, so it runs even if
                    // registration failed.
                    onEvent(new EventUpdateUser(tDataUpdateUser));
                }
                else
                {
                    onEvent(new EventError("保存用户资料失败，请重试"));
                }
            }
            else
            {
                onEvent(new EventError("保存用户资料失败，请重试"));
            }
        }
    }

    /**
     * Created with the fragment and shared by every save that has a photo; save and MyAsyncTask
     * add params to it before each send.
     */
    UtilHttpUrlConnection conn = new UtilHttpUrlConnection(Constant.URL_BASE
            + "user/profile");

    private void save()
    {
        // Nothing recorded means nothing is sent, even if isChanged is set.
        if(mUserUpdateParams.size() <= 0)
        {
            showToast("没有修改内容，无需保存");
        }
        else
        {
            showProgress("保存资料中，请稍候");

            // With a photo, every pending entry goes onto conn: the photo as a file read from its
            // local path and the others as plain params, then MyAsyncTask sends them. Without a
            // photo, the map goes to UserManager.updateUser.
            if(isPhotoChanged)
            {
                Iterator<Map.Entry<String, String>> iter = mUserUpdateParams
                        .entrySet().iterator();
                while(iter.hasNext())
                {
                    Map.Entry<String, String> entry = iter.next();
                    String tkey = entry.getKey();
                    String tVaule = entry.getValue();
                    if(tkey.equals(KEY_PHOTO))
                    {
                        conn.addFileParameter(tkey, new File(tVaule));
                    }
                    else
                    {
                        conn.put(tkey, tVaule);
                    }
                }

                new MyAsyncTask().execute();
            }
            else
            {
                mUserManger.updateUser(mUserUpdateParams);
            }
        }
    }

    /**
     * Loads the stored remote photo into mImgPhoto through ImgLoader, with this fragment as
     * listener. It does nothing when the user is logged out, has no photo or a local photo is
     * pending.
     */
    private void fillView()
    {
        if(UserManager.isLogin)
        {
            InfoUser tInfo = UserManager.mUser;
            if(UtilString.isNotBlank(tInfo.photo) && !isPhotoChanged)
            {
                ImgLoader.getImageLoader().displayImage(tInfo.photo, mImgPhoto,
                        this);
            }
        }
    }
}
