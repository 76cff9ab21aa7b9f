/*
 * Stores the payment configuration from an HTTP response on the fragment, where
 * OpenPayPasswordClickListener later reads functionId and url. A network error or a non-zero code
 * leaves the fields unchanged.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.utils.HttpGroup;

import org.json.JSONException;
import org.json.JSONObject;

final class PayConfigHttpListener implements HttpGroup.OnAllListener {
	final OrderSubmitFragment fragment;

	PayConfigHttpListener(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onProgress(int paramInt1, int paramInt2) {

	}

	@Override
	public final void onError(HttpGroup.HttpError error) {

	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		try {
			JSONObject jsonObject = httpResponse.getJSONObject();
			if (jsonObject.getInt("code") == 0) {
				// getString throws when a key is missing, and the catch stops the run there, so
				// fields assigned earlier keep their new values. For example, without url,
				// payFunctionId is updated but payUrl and the rest are not.
				fragment.payFunctionId = jsonObject.getString("functionId");
				fragment.payUrl = jsonObject.getString("url");
				fragment.actionUrl = jsonObject.getString("findUrl");
				// The opt calls fall back to 0 and false when the key is absent.
				fragment.payMode = jsonObject.optInt("result");
				fragment.longPwdActive = jsonObject.optBoolean("longPwdActive");
				fragment.shortPwdActive = jsonObject.optBoolean("shortPwdActive");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onStart() {

	}
}
