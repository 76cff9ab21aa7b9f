/*
 * A request listener that only writes debug logs, and only when Log.D is set: the JSON result at
 * the end and any error text. Start and progress events are ignored.
 */
package com.weltetia.common.network;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

/**
 * 只打印日志的请求监听
 */
class LoggingOnAllListener implements HttpGroup.OnAllListener {

	LoggingOnAllListener(final HttpGroupAdapter adapter) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponseArg) {
		JSONObject result = httpResponseArg.getJSONObject();
		if (Log.D)
			Log.d(HttpGroupAdapter.TAG,"onEnd result = "+result.toString());
	}

	@Override
	public void onError(HttpGroup.HttpError errorArg) {
		if (Log.D)
			Log.d(HttpGroupAdapter.TAG,"onError error = "+(errorArg!=null?errorArg.toString():""));
	}

	@Override
	public void onProgress(int arg0, int arg1) {
	}

}
