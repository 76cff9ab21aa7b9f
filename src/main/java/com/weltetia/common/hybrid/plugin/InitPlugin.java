/*
 * Collects startup parameters and returns them to JavaScript once, while the plugin loads.
 * onLoadInitPlugin parses the plugin's own JSON parameters and reads the JSON that came with the
 * intent. It merges both into paramAll and sends the result as an OK PluginResult under
 * callbackId. It then hides the fail view. invoke does nothing.
 */
package com.weltetia.common.hybrid.plugin;

import android.text.TextUtils;

import com.weltetia.common.hybrid.CallbackContext;
import com.weltetia.common.hybrid.HybridWebViewWrapper;
import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.corelib.utils.Log;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitPlugin extends Plugin{
	private static final String TAG = "initPlugin";
	/**
	 * Later merges overwrite earlier keys, so the merge order in onLoadInitPlugin decides which
	 * source wins.
	 */
	private JSONObject paramAll = new JSONObject();	
	private JSONObject paramXml;
	private JSONObject paramIntent;
	private String needErrorView = null;

	public InitPlugin() {
	}

	@Override
	public void onLoadInitPlugin(HybridWebViewWrapper wrapper, String initCallbackId) {
		super.onLoadInitPlugin(wrapper, initCallbackId);

		try {
			Log.i(TAG, "The init http action is " + getAction() + " the json array is " + getJsonParams());
			Log.i(TAG, "The init http plugin jsonararry from other activity is " + wrapper.jsonObjectFromIntent.toString());
			
			if (TextUtils.isEmpty(getJsonParams())) {
				paramXml = new JSONObject();
			} else {
				paramXml = new JSONObject(getJsonParams());
			}
			
			// Read only after parsing succeeds; if parsing throws, this stays null and the catch
			// blocks do not show the fail view.
			needErrorView = paramXml.optString("needErrorView");
			
			paramIntent = wrapper.jsonObjectFromIntent;

			putJsonObjectToParamsAll(paramIntent);
			// Merged after the intent JSON, so these values win on duplicates; for example, intent
			// {"a":1} and XML {"a":2} give a=2.
			putJsonObjectToParamsAll(paramXml);
			
			/*根据上下文，获得结果返回集*/
			CallbackContext context = new CallbackContext(callbackId, wrapper);
			context.callbackId = callbackId;
			Log.d(TAG, "Ready to send plugin result, callback id is " + callbackId + " pluginresult string is " + paramAll.toString());
			PluginResult mPluginResult = new PluginResult(PluginResult.Status.OK, paramAll.toString());
			context.sendPluginResult(callbackId, mPluginResult);
			
			hybridWrapper.hybridActivityInterface.setFailViewVisibilty(false);
		} catch (JSONException e) {
			if (needErrorView != null && needErrorView.equals("true")) {
				hybridWrapper.hybridActivityInterface.setFailViewVisibilty(true);
			}
			e.printStackTrace();
		} catch (Exception e) {
			if (needErrorView != null && needErrorView.equals("true")) {
				hybridWrapper.hybridActivityInterface.setFailViewVisibilty(true);
			}
			e.printStackTrace();
		}
	}
	
	public void putJsonObjectToParamsAll(JSONObject obj) {
		// Each key is copied separately; if one key fails, only that key is skipped and the loop
		// continues.
		Iterator<String> iterator = obj.keys();
		
		while(iterator.hasNext()) {
			try {
				String key = iterator.next();
				Object value = obj.get(key);
				
				paramAll.put(key, value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void invoke(String action, JSONArray args, String callbackId, boolean sync) {

	}
}
