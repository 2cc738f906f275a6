/*
 * Fetches a list of point-exchange options from the server, shows it, and lets the user spend
 * points on one. requestRemoteData builds a GET URL from MineUrlTool.URL_BASE, the list path and
 * the user id. It parses the response's "data" array into Convert objects with Gson, keeps them in
 * list and sets a new MyConvertListAdapter on the injected lst. The item-click listener installed
 * by setListener reads list at the clicked position and opens a confirmation dialog. On confirm,
 * the locally stored point balance is compared with the item's cost, and requestConvertVip is
 * called only when the balance covers it. The list field is shared by the network callback and the
 * click handler, and it stays null until a response containing "success" has been parsed.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lp.player.util.ToastUtils;
import com.obteren.android.phone.R;
import com.obteren.android.phone.news.mine.adapter.MyConvertListAdapter;
import com.obteren.android.phone.news.mine.tool.ML;
import com.obteren.android.phone.news.mine.tool.MineDaoUtil;
import com.obteren.android.phone.news.mine.tool.MineUrlTool;
import com.obteren.android.phone.util.UtilManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMyConvertListFragment extends NewBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState, R.layout.news_my_point_convert_list);
    }

    /**
     * Both paths are relative and are appended to MineUrlTool.URL_BASE before being passed to
     * MineUrlTool.getCommonUrl together with the user id.
     */
    private static final String GET_CONVERT_LIST_URL = "user/exclist";
    private static final String EXC_POINTS_URL = "user/excpoints";
    /**
     * Holds the parsed options in the same order the adapter shows them, so a click position can
     * index it directly.
     */
    private List<Convert> list;
    /**
     * Filled by the generated injector and cleared by its reset.
     */
    @InjectView(R.id.convert_lst)
    ListView lst;
    
    
    
    @Override
    public void onClick(View v) {
        
    }

    @Override
    protected void initConfig() {
        
    }

    @Override
    protected void findViewById() {
        
    }

    @Override
    protected void setListener() {
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Clicks that arrive before a successful load find list null and are ignored.
                if(list!=null)
                {
                    Convert convert = list.get(position);
                    showPointConvertDailog(convert);
                }
            }
        });
    }
    
  //弹出对话框函数
    private void showPointConvertDailog(final Convert convert){
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());

        //dailog参数设置
        builder.setTitle("提示"); //设置标题
        // The cost shown is the item's points, the same value checked against the balance and sent
        // to the server on confirm.
        builder.setMessage("确定要花费  "+convert.getPoints()+" 积分进行兑换吗?"); //设置内容

        builder.setPositiveButton(R.string.ok,  //设置确定按钮
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        
                        // The balance comes from MineDaoUtil's local store, not from the server.
                        // With a balance of 80 and a cost of 100, the toast is shown and no
                        // request is made. An equal balance counts as enough.
                        int mypoints = MineDaoUtil.getInstance(getActivity()).getPoints();
                        if(mypoints>= convert.getPoints()){
                            requestConvertVip(convert);
                        }else{
                            ToastUtils.showToast(getActivity(), "呀，您的积分不够哦，快去签到吧");
                        }
                    }


            });
        
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        //参数都设置完成了，创建并显示出来
        builder.show();
    }
    
    
    @Override
    protected void processLogic() {
        requestRemoteData();
    }

    //请求信息，包括积分，天数
    private void requestRemoteData() {
        // No extra parameters are passed for the list request, only the base URL, path and user
        // id.
        fh.get(MineUrlTool.getCommonUrl(getActivity(), MineUrlTool.URL_BASE
                + GET_CONVERT_LIST_URL, null, UtilManager.getInstance().mUtilSharedP.getUid()),
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        ML.i("test", "NewMyConvertListFragment return json:"
                                + t);
                        // This is a plain substring test on the raw body, so "success" anywhere in
                        // the text passes. If the "data" key is then missing, the JSONException is
                        // caught and printed, and list and the adapter stay as they were.
                        if (t.contains("success")) {
                            try {
                                JSONObject obj = new JSONObject(t);
                                String lstStr = obj.getString("data");
                                Type type = new TypeToken<List<Convert>>() {
                                }.getType();
                                Gson gson = new Gson();
                                // Gson matches the JSON keys points, content, vip and day to the
                                // Convert fields of the same names.
                                list = gson.fromJson(lstStr, type);
                                // Each successful load builds a new adapter, replacing any earlier
                                // one on the ListView.
                                MyConvertListAdapter adapter = new MyConvertListAdapter(getActivity(), list);
                                lst.setAdapter(adapter);
                                
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                            String strMsg) {
                        // A failed request is only logged, so the list shown before is kept.
                        super.onFailure(t, errorNo, strMsg);
                        ML.i("test", "NewMyConvertListFragment strMsg:"
                                + strMsg);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                });
    }
    
    private void requestConvertVip(Convert convert) {
        // This local list of query pairs shadows the ListView field of the same name for the rest
        // of this method.
        ArrayList<BasicNameValuePair> lst = new ArrayList<BasicNameValuePair>();
        // The ints are turned into strings by concatenation, so a cost of 100 is sent as
        // points=100.
        BasicNameValuePair pair = new BasicNameValuePair("points", convert.getPoints()+"");
        lst.add(pair);
        BasicNameValuePair pair2 = new BasicNameValuePair("vip", convert.getVip()+"");
        lst.add(pair2);
        
        fh.get(MineUrlTool.getCommonUrl(getActivity(), MineUrlTool.URL_BASE
                + EXC_POINTS_URL, lst, UtilManager.getInstance().mUtilSharedP.getUid()),
                new AjaxCallBack<String>() {

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        ML.i("test", "NewMyConvertListFragment return json:"
                                + t);
                        // On success only a toast is shown. The response body is not otherwise
                        // read, and neither the local balance nor the list is changed here.
                        if (t.contains("success")) {
                            ToastUtils.showToast(getActivity(), "恭喜你，兑换成功，重新登录后可查看截至日期");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                            String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        ML.i("test", "NewMyConvertListFragment strMsg:"
                                + strMsg);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                });
    }
    
    /**
     * One exchange option as delivered in the server's "data" array. points is the cost, and vip
     * is sent as the vip parameter on exchange. content and day are not read in this file.
     */
    public class Convert {
        private int points;
        private String content;
        private int vip;
        private String day;
        
        public String getDay() {
            return day;
        }
        public void setDay(String day) {
            this.day = day;
        }
        public int getPoints() {
            return points;
        }
        public void setPoints(int points) {
            this.points = points;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public int getVip() {
            return vip;
        }
        public void setVip(int vip) {
            this.vip = vip;
        }
    }



}
