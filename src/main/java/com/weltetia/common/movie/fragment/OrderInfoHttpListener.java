/*
 * Reads the pay-password response for the order-confirm fragment. When code is 0 it stores the
 * function id, URL and find URL used to open pay-password setup, the pay mode, and two
 * password-active flags. Other codes and transport errors leave the fragment unchanged.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.utils.HttpGroup;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderInfoHttpListener implements HttpGroup.OnAllListener {

	final PerformanceOrderConfirmFragment fragment;

	OrderInfoHttpListener(
			PerformanceOrderConfirmFragment confirmFragment) {
		fragment = confirmFragment;
	}

	public final void onError(HttpGroup.HttpError error) {
	}

	public final void onProgress(int progress, int max) {
	}

	public final void onEnd(HttpGroup.HttpResponse response) {
		try {
			JSONObject json = response.getJSONObject();
			if (json.getInt("code") == 0) {
				// getString throws on a missing key; fields assigned before that key stay set, and
				// the rest keep their old values.
				fragment.payCodeUrlKey = json.getString("functionId");
				fragment.payCodeUrlValue = json.getString("url");
				fragment.payCodeText = json.getString("findUrl");
				fragment.payMode = json.optInt("result");

				fragment.hasVirtualAsset = json.optBoolean("longPwdActive");
				fragment.hasPayPassword = json.optBoolean("shortPwdActive");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void onStart() {
	}
}
