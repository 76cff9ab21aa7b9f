/*
 * Receives the getTgqRule reply, takes its result object and posts a RuleDisplayRunnable to the
 * adapter's handler, so the popup is filled on that handler's thread.
 */
package com.weltetia.common.jdtravel.adapter;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 监听最新退改签规则的返回
 * 
 */
final class RuleResponseListener implements HttpGroup.OnCommonListener {
	final FlightClassAdapter adapter;

	RuleResponseListener(FlightClassAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams arg0) {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		try {
			JSONObjectProxy json = response.getJSONObject()
					.getJSONObject("result");
			Log.d("FlightSelectClassAdapter", "json = " + json);
			// Posting rather than calling showPopup directly keeps the popup work off the
			// callback's thread.
			adapter.mHandler.post(new RuleDisplayRunnable(this, json));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onError(HttpGroup.HttpError arg0) {
		// No popup is shown on failure, and only a debug line is logged.
		Log.d("FlightSelectClassAdapter", "error");
	}
}
