/*
 * Passes analytics events from JavaScript to JDMtaUtils. At load, onLoadInitPlugin keeps the
 * plugin's parsed JSON parameters and the intent JSON. Each invoke rebuilds paramAll from the
 * intent JSON, then those parameters, then the first JavaScript argument, with later sources
 * overriding earlier ones. It then dispatches on the action: "sendMta", "sendOrderData" or
 * "sendPv". Other actions do nothing.
 */
package com.weltetia.common.hybrid.plugin;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.hybrid.HybridWebViewWrapper;
import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaCacheTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 上报MTA相关数据
 */
public class JDMtaPlugin extends Plugin {
	private static final String TAG = "JDMtaPlugin";
	/**
	 * paramXml and paramIntent are kept from load and reused by every invoke; paramJS holds the
	 * latest JavaScript argument.
	 */
	protected JSONObject paramJS, paramXml, paramIntent;
	protected JSONObject paramAll = new JSONObject();

	public void putJsonObjectToParamsAll(JSONObject obj) {
		Iterator<String> iterator = obj.keys();
		
		while(iterator.hasNext()) {
			try {
				String key = iterator.next();
				Object value = obj.get(key);
				
				Log.d(TAG, "key: "+key+" value: "+value.toString());
				paramAll.put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onLoadInitPlugin(HybridWebViewWrapper wrapper, String callbackId) {
		super.onLoadInitPlugin(wrapper);
		try {
			Log.i(TAG, "JDMtaPlugin plugin action is " + getAction() + " the json array is " + getJsonParams());
			Log.i(TAG, "JDMtaPlugin plugin json array from other activity is " + wrapper.jsonObjectFromIntent.toString());
			
			if (TextUtils.isEmpty(getJsonParams())) {
				paramXml = new JSONObject();
			} else {
				paramXml = new JSONObject(getJsonParams());
			}

			paramIntent = wrapper.jsonObjectFromIntent;

			putJsonObjectToParamsAll(paramIntent);
			// Merged after the intent JSON, so the plugin's own parameters override intent values
			// on duplicate keys.
			putJsonObjectToParamsAll(paramXml);
		} catch (JSONException e) {
		    Log.e(TAG, "Json exception is " + e.toString());
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	
	@Override
	public void invoke(String action, JSONArray jsonArray, String callbackId, boolean sync) {
		Log.i(TAG, "the callbackId is " + callbackId);
		try {
			final MyActivity myActivity = (MyActivity) getHybridWrapper().hybridContext;
			// Recreated on every call so keys from an earlier JavaScript call do not carry into
			// the next event.
			paramAll = new JSONObject();
			if (paramIntent != null) {
				putJsonObjectToParamsAll(paramIntent);
			}
			if (paramXml != null) {
				putJsonObjectToParamsAll(paramXml);
			}
			
			if (jsonArray != null) {
                // If the first argument is missing or not a JSONObject, the error is caught here
                // and the event is still sent using intent and plugin parameters.
                try {
                    paramJS = (JSONObject) jsonArray.get(0);
    
                    if (paramJS != null) {
                        putJsonObjectToParamsAll(paramJS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
			// A null, empty or unmatched action leaves paramAll rebuilt but sends nothing.
			if (!TextUtils.isEmpty(action)) {
				if (action.equals("sendMta")) {
					JDMtaUtils.sendCommonData(getHybridWrapper().hybridContext,
							paramAll.optString("eventId"),
							paramAll.optString("eventParam"),
							paramAll.optString("eventFunc"),
							paramAll.optString("pageClassName"),
							paramAll.optString("pageParam"),
							paramAll.optString("nextPageClassName"),
							paramAll.optString("nextPageParam"));
				} else if (action.equals("sendOrderData")) {
					// The product id is stored before the order data is sent.
					JDMtaUtils.onSaveProductOrderPage(paramAll
							.optString("productId"));
					JDMtaUtils.sendOrderDatas(myActivity,
							paramAll.optString("order"),
							paramAll.optString("totalMoney"),
							paramAll.optString("productId"),
							paramAll.optString("productNum"), !TextUtils.isEmpty(paramAll.optString("isQinSongGou")) ? true : false, paramAll.optString("ord_ext"));
					// The cache entry removed is keyed by "sproductId", a different key from the
					// "productId" sent above.
					JDMtaCacheTable.delete(paramAll.optString("sproductId"));
				} else if (action.equals("sendPv")) {				
					// Page views are sent with the activity's base context rather than the hybrid
					// context itself.
					JDMtaUtils.sendPagePv(((MyActivity) getHybridWrapper().hybridContext).getBaseContext(), paramAll.optString("page"), paramAll.optString("page_param"), paramAll.optString("page_id"), paramAll.optString("shop_id"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
