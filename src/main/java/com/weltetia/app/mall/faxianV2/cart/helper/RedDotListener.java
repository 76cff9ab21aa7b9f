/*
 * Serves as the HTTP callback for one red-dot request. When the request is ready it fills in the
 * body from EntryInteractor, and when it ends it saves the reply's "poz" and routes the reply.
 */
package com.weltetia.app.mall.faxianV2.cart.helper;

import android.content.SharedPreferences;

import com.weltetia.app.mall.faxianV2.common.event.FaxianEntryEvent;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

class RedDotListener implements HttpGroup.OnCommonListener{
	 final EntryInteractor interactor;
	 final boolean fromHome;
	RedDotListener(EntryInteractor interactor,boolean fromHome){
		this.interactor=interactor;
		this.fromHome=fromHome;
	}
	@Override
	public void onReady(final HttpGroup.HttpSettingParams setting) {
		interactor.appendGeoParams(setting);
		// Built at send time, not at queue time, so the parameters reflect notifyMap as it is when
		// the request goes out.
		final ConcurrentHashMap<String, String> requestParams=(ConcurrentHashMap<String, String>)interactor.buildRedDotParams();
		if (Log.D) {
			Log.d("FaxianEntryInteractor", " loadRedDot request param -->> " + requestParams.toString());
		}

		try {
			// The channels text is parsed back into an array. If parsing fails, "channels" is left
			// out of the request.
			setting.putJsonParam("channels", new JSONArray(requestParams.get("channels")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		setting.putJsonParam("applogin", requestParams.get("applogin"));
		setting.putJsonParam("uuid", requestParams.get("uuid"));
		String pin = UserUtil.getWJLoginHelper().getA2();
		setting.putJsonParam("wskey", pin);
		if(fromHome) {
			// 传入具体的时间值
			long timeValue = CommonUtil.getJdSharedPreferences().getLong("FAXIAN_LAST_UPDATE_TIME", 0);
			setting.putJsonParam("discoverytime", timeValue);
		}
	}

	@Override
	public void onError(HttpError error) {

	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		if(Log.D){
			Log.d("FaxianEntryInteractor", " jdDiscoveryNotify -->> onEnd ");
		}
		JSONObjectProxy jsonObject =httpResponse.getJSONObject();
		final SharedPreferences sharedPreferences=CommonUtil.getJdSharedPreferences();
		// Saved before routing, so that the next request's appendGeoParams sends it.
		JSONObjectProxy pozObj = jsonObject.getJSONObjectOrNull("poz");
		if (pozObj != null) {
			sharedPreferences.edit().putString("FAXIAN_POZ", pozObj.toString()).commit();
		}
		// A home reply is applied directly with no entry list, so it updates only notifyMap, the
		// stored time and the navigation dot. Other replies go out as a "FAXIAN_REFRESH_RED_DOT"
		// event for a subscriber.
		if(fromHome){
			interactor.handleRedDotResponse(jsonObject,null,true);
		}else{
			EventBus.getDefault().post(new FaxianEntryEvent("FAXIAN_REFRESH_RED_DOT",jsonObject));
		}

	}
}
