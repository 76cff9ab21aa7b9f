/*
 * Reads a popup flag for the main activity. When code is the string "0", the value field is parsed
 * as a nested JSON object. An isShow of 1 defers MainActivityShowRunnable to show the title red
 * point. Network errors are ignored.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

class MainActivityPopupCallback implements HttpGroup.OnCommonListener {
	final MessageCenterMainActivity activity;
	MainActivityPopupCallback(MessageCenterMainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {}

	@Override
	public void onError(HttpError httpError) {}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		String code = httpResponse.getJSONObject().optString("code");
		if ("0".equals(code)) {
			String ret = httpResponse.getJSONObject().optString("value");
			// A value that is not valid JSON is caught and printed, leaving the red point
			// unchanged.
			try {
				JSONObjectProxy value = new JSONObjectProxy(new JSONObject(ret));
				int styleId = value.optInt("isShow");
				if (1 == styleId) {
					activity.post(new MainActivityShowRunnable(this));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
