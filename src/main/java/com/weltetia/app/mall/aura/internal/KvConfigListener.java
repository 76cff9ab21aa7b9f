/*
 * Receives the kvConfig HTTP result for one KvConfig owner. It forwards the "configs" object to
 * the owner's applyConfigs only when the reply has JSON with code "0". Errors are only logged, and
 * only in debug builds.
 */
package com.weltetia.app.mall.aura.internal;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class KvConfigListener implements HttpGroup.OnAllListener {

	final KvConfig owner;

	KvConfigListener(KvConfig owner) {
		this.owner = owner;
	}

	@Override
	public void onProgress(final int progress, final int total) {
		; // do nothing
	}

	@Override
	public void onError(final HttpError error) {
		if (Log.D) {
			Log.v("BaseKvConfig", "onError = " + error.toString());
		}
	}

	@Override
	public void onEnd(HttpResponse response) {
		JSONObjectProxy data = response.getJSONObject();
		if (data != null) {
			if (Log.D) {
				Log.v("BaseKvConfig", data.toString());
			}
			// Any other code, or a missing "configs" object, drops the response without touching
			// stored settings.
			String code = data.optString("code");
			if ("0".equals(code)) {
				JSONObjectProxy allConf = data
						.getJSONObjectOrNull("configs");
				if (allConf != null) {
					owner.applyConfigs(allConf);
				}
			}
		}
	}

	@Override
	public void onStart() {
		; // do nothing
	}
}
