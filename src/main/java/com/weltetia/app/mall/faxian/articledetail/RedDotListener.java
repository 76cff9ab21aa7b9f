/*
 * Handles one red-dot request for FaxianInteractor: onReady fills the JSON body and onEnd
 * processes the reply. The body combines the current location, the "poz" object cached by an
 * earlier onEnd, the entries from buildRedDotParams and the login key. When sendLastUpdateTime is
 * set it also carries the stored update time. The same flag decides whether onEnd passes the reply
 * to handleRedDotResponse directly or posts it as a FaxianEntryEvent for a subscriber.
 */
package com.weltetia.app.mall.faxian.articledetail;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltetia.app.mall.faxian.common.event.FaxianEntryEvent;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RedDotListener implements HttpGroup.OnCommonListener {
	final FaxianInteractor interactor;
	final boolean sendLastUpdateTime;

	RedDotListener(FaxianInteractor interactor, boolean sendLastUpdateTime) {
		this.interactor = interactor;
		this.sendLastUpdateTime = sendLastUpdateTime;
	}

	public final void onEnd(HttpGroup.HttpResponse response) {
		if (Log.D)
			Log.d("FaxianInteractor", " jdDiscoveryNotify -->> onEnd ");
		JSONObjectProxy jsonObject = response.getJSONObject();

		//缓存定位点
		SharedPreferences sp = CommonUtil.getJdSharedPreferences();
		// Caching poz lets the next onReady and FaxianFloorInteractor's request send it back; a
		// reply without poz keeps the old value.
		JSONObjectProxy poz = jsonObject.getJSONObjectOrNull("poz");
		if (poz != null)
			sp.edit().putString("FAXIAN_POZ", poz.toString()).commit();

		// The direct call passes a null entry list, so only the channel map, the stored time and
		// the tab red dot are updated.
		if(sendLastUpdateTime) {
			//刷新红点
			interactor.handleRedDotResponse(jsonObject, null, true);
		}else {
			//刷新红点
			EventBus.getDefault().post(new FaxianEntryEvent("FAXIAN_REFRESH_RED_DOT",jsonObject));
		}
	}

	/**
	 * Errors do nothing, so no poz is cached and no red-dot state changes.
	 */
	public final void onError(HttpGroup.HttpError error) {
	}

	@Override
	public final void onReady(HttpGroup.HttpSettingParams params) {
		// 封装geo参数
		//{"geo":{"lat": "39", "lng": "116"}}
		JSONObject geo = new JSONObject();
		try {
			geo.put("lng", LocManager.longi + "");
			geo.put("lat", LocManager.lati + "");
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		params.putJsonParam("geo", geo);

		//封装poz参数
		SharedPreferences sp = CommonUtil.getJdSharedPreferences();
		String string_poz = sp.getString("FAXIAN_POZ", "");
		JSONObject poz = null;
		// A cached poz that does not parse is logged and left out of the body.
		if (!TextUtils.isEmpty(string_poz)) {
			try {
				poz = new JSONObject(string_poz);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (poz != null)
				params.putJsonParam("poz", poz);
		}

		//封装channels参数
		ConcurrentHashMap<String,String> concurrentHashMap = interactor.buildRedDotParams();
		
		if (Log.D)
			Log.d("FaxianInteractor", " loadRedDot request param -->> " + concurrentHashMap.toString());
		try {
			// If the channels text is not a valid JSON array, the exception is logged and channels
			// is left out of the body.
			params.putJsonParam("channels", new JSONArray(concurrentHashMap.get("channels")));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		//封装cookie
		params.putJsonParam("applogin", concurrentHashMap.get("applogin"));

		//封装uuid参数
		params.putJsonParam("uuid", concurrentHashMap.get("uuid"));

		params.putJsonParam("wskey", UserUtil.getWJLoginHelper().getA2());

		if(sendLastUpdateTime) {
			//封装最后一次更新的时间
			SharedPreferences sharedPreferences = CommonUtil.getJdSharedPreferences();
			// Sends the time stored by the last handled reply, or 0 if none has been stored.
			params.putJsonParam("discoverytime", sharedPreferences.getLong("FAXIAN_LAST_UPDATE_TIME", 0));
		}
	}
}
