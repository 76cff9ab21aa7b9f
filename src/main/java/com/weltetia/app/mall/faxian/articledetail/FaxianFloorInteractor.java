/*
 * Requests the floor list through a caching HTTP helper and parses the reply into
 * FaxianEntryEntity items. loadFloorList configures the helper and builds the body from location,
 * the cached "poz" value and the device id. It hands the reply to a FaxianDataCallback that holds
 * this interactor. parseFloorList is the static step that turns a response into the list, and the
 * "poz" string read here is the one RedDotListener stores after each red-dot reply.
 */
package com.weltetia.app.mall.faxian.articledetail;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.faxian.model.detail.ArticleHomeModel;
import com.weltetia.app.mall.faxian.model.entity.FaxianEntryEntity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FaxianFloorInteractor extends BaseInteractor{
       public FaxianFloorInteractor(ArticleHomeModel floorModel){
		 this.floorModel = floorModel;
	}
       /**
        * Created together with the interactor, so construction needs a thread with a Looper, as
        * android.os.Handler requires.
        */
       Handler mHandler = new Handler();
	private UseCacheHttpGroupUtil.UseCacheListener cacheCallback;
	private UseCacheHttpGroupUtil cacheHttpUtil = new UseCacheHttpGroupUtil();
	ArticleHomeModel floorModel;

	@Override
	public final void cancleIO() {

	}

	@Override
	public final void clearState(int what) {

	}

	public final void loadFloorList() {
			cacheHttpUtil.setInterval(500);

	                
			// The cache key hashes the function id together with the app version name, so each app
			// version keeps its own cached copy.
			cacheHttpUtil.setMd5Cachekey(Md5Encrypt.md5("jdDiscoveryFloorWithList" + StatisticsReportUtil.getSoftwareVersionName()));
					
		    cacheHttpUtil.setHost(Configuration.getPortalHost());
		    // The callback is created on the first call and reused on later calls.
		    if(cacheCallback==null){
		    	cacheCallback = new FaxianDataCallback(this);
		    }
		    
		    cacheHttpUtil.addUseCache(HttpGroupUtils.getHttpGroupaAsynPool(), "jdDiscoveryFloorWithList", getParams().toString(), cacheCallback);

	}

	/**
	 * Returns null for a null response or any code other than "0"; otherwise the floorList array
	 * is parsed into entities, and when that array is absent, null is handed to the parser.
	 */
	public static List<FaxianEntryEntity> parseFloorList(JSONObjectProxy jsonObject) {
		if (jsonObject == null) {
			return null;
		}

		if (Log.D)
			Log.d("FaxianInteractor", " handleResponse jsonObject -->> " + jsonObject);

		if (!jsonObject.optString("code").equals("0"))
			return null;

		JSONArrayPoxy floorList = jsonObject.getJSONArrayOrNull("floorList");
		List<FaxianEntryEntity> entryList = JDJSON.parseArray(floorList != null ? floorList.toString() : null, FaxianEntryEntity.class);
		return entryList;
	}

	private static JSONObject getParams() {
		JSONObject requestParams = new JSONObject();
		JSONObject geo = new JSONObject();
		try {
			// Coordinates are sent as strings built from the static LocManager fields.
			geo.put("lng", LocManager.longi + "");
			geo.put("lat", LocManager.lati + "");
			requestParams.put("geo", geo);
			SharedPreferences sp = CommonUtil.getJdSharedPreferences();
			String poz = sp.getString("FAXIAN_POZ", "");
			// The stored poz text must be valid JSON: if parsing throws, the catch returns the
			// params with geo only, because deviceId is put after this step.
			if (!TextUtils.isEmpty(poz)) {
				requestParams.put("poz", new JSONObject(poz));
			}

			requestParams.put("deviceId",StatisticsReportUtil.readDeviceUUID());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestParams;
	}

}
