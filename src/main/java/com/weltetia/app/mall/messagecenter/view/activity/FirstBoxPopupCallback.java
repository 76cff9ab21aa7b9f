/*
 * Reads a popup flag from the server. When code is the string "0", the value field is itself
 * parsed as JSON. An isShow of 1 then defers FirstBoxShowPopupRunnable to reveal the header icon.
 * Network errors are ignored.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

class FirstBoxPopupCallback implements HttpGroup.OnCommonListener {
	final MessageCenterFirstBox box;
	FirstBoxPopupCallback(MessageCenterFirstBox box) {
		this.box = box;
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
			// A value that is not valid JSON is caught and printed, leaving the icon unchanged.
			try {
				JSONObjectProxy value = new JSONObjectProxy(new JSONObject(ret));
				int styleId = value.optInt("isShow");
				if (1 == styleId) {
					box.post(new FirstBoxShowPopupRunnable(this));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
