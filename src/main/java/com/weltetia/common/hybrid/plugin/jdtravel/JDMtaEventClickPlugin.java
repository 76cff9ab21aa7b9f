/*
 * Reports a click event for the hybrid page's "jdmtaevent_click" action. The event id and param
 * value come from the first JSON argument, and the host activity's simple class name is passed
 * alongside them; any other action gets an INVALID_ACTION callback, and success sends no callback.
 */
package com.weltetia.common.hybrid.plugin.jdtravel;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.hybrid.api.PluginResult;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JDMtaEventClickPlugin extends Plugin {
	
	private static final String TAG = "JDMtaEventClickPlugin";
	
	
	private MyActivity myActivity;
	
	@Override
	public void invoke(String action, JSONArray data, final String callbackId, boolean pluginPage) {
		
		myActivity = (MyActivity) getHybridWrapper().hybridContext;
		if ("jdmtaevent_click".equals(action)) {
			JSONObject json = data.optJSONObject(0);
			String eventId = json.optString("eventID");
			String paramValue = json.optString("paramValue");
			
			// getClass() gives the runtime class, so a subclass of MyActivity reports its own
			// simple name.
			JDMtaUtils.onClick(myActivity, eventId, myActivity.getClass().getSimpleName(), paramValue);
		} else {
			PluginResult result = new PluginResult(PluginResult.Status.INVALID_ACTION, data);
			this.getHybridWrapper().callbackFromNative(callbackId, result);
		}
	}

}
