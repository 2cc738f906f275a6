/*
 * Replaces the parent's loading with one GET request whose url is built from the current user's
 * uid. The response's data array is mapped to a list of play infos and handed to the parent's
 * success path. Invalid JSON or a failed request goes to the parent's failure path, with the
 * message.
 */
package com.obteren.android.phone.channel;

import com.google.gson.reflect.TypeToken;
import com.obteren.android.phone.channel.entity.ZoneVipPlayInfo;
import com.obteren.android.phone.channel.utils.ChannelUrlUtils;
import com.obteren.android.phone.news.mine.tool.MineJsonTool;
import com.obteren.android.phone.util.UtilManager;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电视剧专区：与VIP专区同样的列表，数据来自电视专区的地址，一次取回全部
 */
public class ZoneTVFragment extends ZoneVipFragment {

	@Override
	protected void processLogic() {
		String url = new ChannelUrlUtils(getActivity()).getZoneTVUrl(UtilManager.getInstance().mUtilSharedP.getUid());
		fh.get(url, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					// The response is parsed as text; when the top-level object has no data key,
					// getString throws JSONException and the failure path runs.
					JSONObject jsonObject = new JSONObject(t.toString());
					List<ZoneVipPlayInfo> list = (List<ZoneVipPlayInfo>) MineJsonTool.ObjFromJson(jsonObject.getString("data"),
							new TypeToken<List<ZoneVipPlayInfo>>(){}.getType());
					onSuccessZoneVip(list, 1, 1);
				} catch (JSONException e) {
					onFailedZoneVip(e.getMessage());
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				onFailedZoneVip(strMsg);
			}
		});
	}
}
