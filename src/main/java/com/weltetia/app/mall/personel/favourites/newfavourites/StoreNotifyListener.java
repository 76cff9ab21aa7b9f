/*
 * Handles the reply to the arrival-notice request by showing the message the server sends back.
 * Errors and the ready step are ignored.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/** storeNotify's reply: the server's message on the arrival notice. */
final class StoreNotifyListener implements HttpGroup.OnCommonListener {
	final FavoProductFragment fragment;

	StoreNotifyListener(FavoProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		JSONObjectProxy json = response.getJSONObject();
		// A reply that does not parse into JSON shows no toast. A JSON reply without "message"
		// still toasts whatever optString returns for a missing key.
		if (json != null) {
			ToastUtils.shortToast(json.optString("message"));
		}
	}

	/**
	 * A failed request does nothing here, so the user gets no feedback on an error.
	 */
	@Override
	public void onError(HttpGroup.HttpError error) {
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams params) {
	}
}
