/*
 * HTTP listener that saves the whole response JSON as the web URL filter rule in preferences and
 * then passes the same text to WebViewHelper.parseRule. Errors are only logged, and only in debug
 * builds.
 */
package com.weltetia.common.utils;

import android.content.SharedPreferences;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

final class UrlFilterRuleListener implements HttpGroup.CustomOnAllListener  {

	@Override
	public void onStart() {

	}

	@Override
	public void onEnd(HttpResponse response) {
		if(Log.D)
			Log.d("getUrlFilterRule", response.getJSONObject().toString());
		SharedPreferences sp = CommonUtil.getJdSharedPreferences();
		try {
			// The rule is saved before parsing, so it stays stored even if parseRule throws. An
			// exception from either step is printed and swallowed.
			sp.edit().putString("WEB_URL_FILTER_RULE",
					response.getJSONObject().toString()).commit();
			WebViewHelper.parseRule(response.getJSONObject().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onProgress(int progress, int total) {

	}

	@Override
	public void onError(HttpError error) {
		if(Log.D)
			Log.d("getUrlFilterRule", error.getMessage());

	}
}
