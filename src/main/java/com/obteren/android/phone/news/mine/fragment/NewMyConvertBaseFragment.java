/*
 * Shows the user's points summary. The name and photo come from UserManager.mUser, while the
 * points are fetched over HTTP from user/getvip with the saved uid. processLogic starts the
 * request first, then sets the name and begins the photo load; the image listener shows a default
 * picture until a loaded bitmap is made round. The convert button opens
 * NewMyConvertHistoryFragment in a SharedFragmentActivity.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lp.player.util.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.my.UserManager;
import com.obteren.android.phone.bin.my.info.InfoUser;
import com.obteren.android.phone.framework.cache.ImgLoader;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.news.mine.tool.MineUrlTool;
import com.obteren.android.phone.share.fragment.SharedFragmentActivity;
import com.obteren.android.phone.util.UtilManager;

import java.lang.reflect.Type;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMyConvertBaseFragment extends NewBaseFragment implements ImageLoadingListener {

    /**
     * These fields are package-private rather than private so that the ViewInjector in this
     * package can assign them.
     */
    @InjectView(R.id.tv_points)
    TextView tv_points;
    @InjectView(R.id.my_txt_name)
    TextView tv_name;
    @InjectView(R.id.btn_convert)
    Button btn_convert;
    @InjectView(R.id.my_lin_my_img)
    ImageView img;
    /**
     * This path is appended to MineUrlTool.URL_BASE, and getCommonUrl builds the full request URL
     * from it.
     */
    private final static String GET_POINTS_URL = "user/getvip";

    @Override
    protected void initConfig() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.news_my_point_convert_base);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        // Only btn_convert is given this fragment as its listener, so the single case in onClick
        // covers every click routed here.
        btn_convert.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_convert:
                SharedFragmentActivity.newStartFragmentActivity(getActivity(), NewMyConvertHistoryFragment.class, null);
                break;
        }
    }

    @Override
    protected void processLogic() {
        requestRemotePointsData();
        // The name and photo come from the in-memory user, not from the request, so they can
        // appear before the points reply arrives.
        InfoUser tInfo = UserManager.mUser;
        tv_name.setText(tInfo.nickname);
        ImgLoader.getImageLoader().displayImage(tInfo.photo, img, this);
    }

    private void requestRemotePointsData() {
        String url = MineUrlTool.getCommonUrl(getActivity(), (MineUrlTool.URL_BASE+GET_POINTS_URL), null, UtilManager.getInstance().mUtilSharedP.getUid());
        fh.get(url, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ML.i("test", "NewMyPointConvertFragment return json:" + t);
                // Only a body containing the text success is parsed. Any other body shows the
                // failure toast and sets the points text to "--".
                if (t.contains("success")) {

                    try {
                        JSONObject json = new JSONObject(t);
                        String jsonStr = json.getString("data");
                        // The data value is read as a JSON string and handed to Gson as the Points
                        // type of NewMyPointConvertFragment. Its getPoints() value is shown after
                        // the "积分：" label.
                        Type type = new TypeToken<NewMyPointConvertFragment.Points>() {
                        }.getType();
                        NewMyPointConvertFragment.Points point = new Gson().fromJson(jsonStr, type);
                        tv_points.setText("积分：" + point.getPoints());

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast(getActivity(), "获取积分失败，请稍后再试");
                        tv_points.setText("--");
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "获取积分失败，请稍后再试");
                    tv_points.setText("--");
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A network failure does not toast or touch tv_points, so the points text keeps
                // whatever the layout gave it.
                super.onFailure(t, errorNo, strMsg);
                ML.i("test", "NewMyPointConvertFragment strMsg:" + strMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        img.setImageResource(R.drawable.my_img_photo_default);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage == null) {
            img.setImageResource(R.drawable.my_img_photo_default);
            return;
        }
        // A non-null loaded bitmap goes through mUtilPhone.toRoundBitmap before it is displayed.
        Bitmap randBitmap = UtilManager.getInstance().mUtilPhone.toRoundBitmap(loadedImage);
        img.setImageBitmap(randBitmap);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        img.setImageResource(R.drawable.my_img_photo_default);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        img.setImageResource(R.drawable.my_img_photo_default);
    }
}
