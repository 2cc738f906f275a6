/*
 * Lists the user's exchange records. After injection the title bar and back button are set up,
 * then processLogic fetches user/excrecord with the saved uid. A body containing success has its
 * data value read as an array of strings, which MyConvertHistoryAdapter shows in lst. No failure
 * path shows anything to the user, and the list is then left without an adapter.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.adapter.MyConvertHistoryAdapter;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.news.mine.tool.MineUrlTool;
import com.obteren.android.phone.share.view.TitleView;
import com.obteren.android.phone.util.UtilManager;

import java.lang.reflect.Type;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class NewMyConvertHistoryFragment extends NewBaseFragment {

    @InjectView(R.id.convert_history_titleview)
    TitleView titleView;
    @InjectView(R.id.convert_history_lst)
    ListView lst;
    /**
     * This path is appended to MineUrlTool.URL_BASE, and getCommonUrl builds the full request URL
     * from it.
     */
    private final static String GET_CONVERT_HISTORY_LIST_URL = "user/excrecord";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.news_my_convert_history);
    }

    @Override
    protected void initConfig() {
        titleView.setTitle("兑换记录");
        titleView.hideLeftTxt();
        titleView.showLeftImg();
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        titleView.mImgLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back arrow finishes the host activity, which is the SharedFragmentActivity opened
        // for this fragment from the convert button.
        switch (v.getId()) {
            case R.id.frame_title_img_left:
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void processLogic() {
        requestRemoteData();
    }

    private void requestRemoteData() {
        String url = MineUrlTool.getCommonUrl(getActivity(), (MineUrlTool.URL_BASE+GET_CONVERT_HISTORY_LIST_URL), null, UtilManager.getInstance().mUtilSharedP.getUid());
        fh.get(url, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ML.i("test", "NewMyConvertHistoryFragment return json:" + t);
                // Bodies without success are ignored with no message, unlike the points request,
                // which shows a toast.
                if (t.contains("success")) {
                    try {
                        JSONObject json = new JSONObject(t);
                        String jsonStr = json.getString("data");
                        // The TypeToken carries the array type to Gson. For example, data
                        // ["a","b"] gives an array of two strings, so the adapter shows two rows.
                        Type type = new TypeToken<String[]>() {
                        }.getType();
                        String[] strList = new Gson().fromJson(jsonStr, type);

                        MyConvertHistoryAdapter adapter = new MyConvertHistoryAdapter(getActivity(), strList);
                        lst.setAdapter(adapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                ML.i("test", "NewMyConvertHistoryFragment strMsg:" + strMsg);
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });

    }

}
