/*
 * Encrypts the "sourceStr" field of the first argument object with DesUtil and sends the text as
 * an OK result through a CallbackContext. The "key" field is used when non-empty, otherwise
 * HybridConstants.desKey. A null from encrypt, or any exception, which is only logged, means the
 * page gets no callback.
 */
package com.weltetia.common.hybrid.plugin;

import android.text.TextUtils;

import com.weltetia.common.hybrid.CallbackContext;
import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.common.hybrid.constant.HybridConstants;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.secure.DesUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加密
 */
public class DesCryptPlugin extends Plugin {
	/**
	 * Carries the decrypt plugin's tag, so log lines from both plugins look alike.
	 */
	private static final String TAG = "DesDecryptPlugin";
	
	@Override
	public void invoke(String action, JSONArray jsonArray, String callbackId,
			boolean keepCallback) {
		try {
			JSONObject jsonObject = (JSONObject)jsonArray.get(0);
			
			Log.d(TAG, "source string: " + jsonObject);
			
			// A missing field becomes "" through optString and is still passed to encrypt.
			String sourceStr = jsonObject.optString("sourceStr");
			
			String key = jsonObject.optString("key");
			
			if(TextUtils.isEmpty(key)) {
				key = HybridConstants.desKey;
			}
			
			String encryptStr = DesUtil.encrypt(sourceStr, key);
			
			if(encryptStr != null){
				CallbackContext cbContext = new CallbackContext(callbackId, this.getHybridWrapper());
				PluginResult result = new PluginResult(PluginResult.Status.OK, encryptStr);
				cbContext.sendPluginResult(callbackId, result);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
