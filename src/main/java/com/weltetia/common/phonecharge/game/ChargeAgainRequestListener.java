/*
 * Receives the HTTP callbacks for a re-purchase order request and passes the outcome on as tasks
 * posted through the hosting BaseActivity. An error posts ChargeAgainErrorTask, and a finished
 * response posts ChargeAgainResultTask with the parsed JSON. Progress and start events are
 * ignored.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;

import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ChargeAgainRequestListener implements HttpGroup.CustomOnAllListener {
	final Context context;
	/**
	 * Carried through to ChargeAgainResultTask: 0 pays the order again, 1 reopens phone charging.
	 */
	final int type;

	ChargeAgainRequestListener(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	public void onProgress(int downloadSize, int totalSize) {

	}

	public void onError(HttpError error) {
		if (context instanceof BaseActivity) {
			((BaseActivity) context).post(new ChargeAgainErrorTask(this));
		}
	}

	public void onStart() {

	}

	public void onEnd(HttpResponse response) {
		JSONObjectProxy jsonObjectProxy = response.getJSONObject();
		if (Log.D) {
			Log.d("TAG", " -->> json:" + jsonObjectProxy);
		}
		// When the context is not a BaseActivity, the response is dropped without any feedback.
		if (context instanceof BaseActivity) {
			((BaseActivity) context).post(new ChargeAgainResultTask(this, jsonObjectProxy));
		}
	}
}
