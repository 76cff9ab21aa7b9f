/*
 * Handles the server reply to a shop-block request for one list item. When the reply has code "0"
 * and a true result, it posts a DeleteSuccessRunnable through the adapter's activity. That
 * runnable removes the item recorded in itemId and shows a toast; the other callbacks do nothing.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;

final class BrandDeleteResponseListener implements
		HttpGroup.OnAllListener {

	BrandDeleteResponseListener(final ShopListAdapter param, final Integer mIndex) {
		this.adapter = param;
		this.itemId = mIndex;
	}

	@Override
	public final void onEnd(final HttpGroup.HttpResponse response) {
		if (null != response) {
			final JSONObjectProxy jsonObject = response.getJSONObject();
			try {
				final String code = jsonObject.optString("code");
				final boolean success = jsonObject.getBoolean("result");
				// Both conditions are required, so a code of "0" with result false leaves the list
				// unchanged. If reading the reply throws JSONException, only the stack trace is
				// printed.
				if ("0".equals(code) && success) {
					adapter.activity.post(new DeleteSuccessRunnable(
							BrandDeleteResponseListener.this));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onError(final HttpGroup.HttpError error) {
	}

	@Override
	public final void onProgress(final int progress, final int total) {
	}

	@Override
	public final void onStart() {
	}

	final ShopListAdapter adapter;
	final Integer itemId;
}
