/*
 * Handles the order submit HTTP call. Every end or error sends one what 1 message to the
 * fragment's handler: an order SerResult on success and null otherwise, so the submit button is
 * always re-enabled.
 */
package com.weltetia.common.movie.fragment;

import android.text.TextUtils;

import com.weltetia.common.movie.api.MovieApi;
import com.weltetia.common.movie.api.MovieRequests;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.utils.HttpGroup;

final class OrderSubmitHttpListener implements HttpGroup.OnAllListener {
	final OrderSubmitFragment fragment;

	OrderSubmitHttpListener(OrderSubmitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onProgress(int paramInt1, int paramInt2) {

	}

	@Override
	public final void onError(HttpGroup.HttpError error) {
		fragment.handler.obtainMessage(1, null).sendToTarget();
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		try {
			String str = httpResponse.getJSONObject().optString("errorMessage");
			// A non-empty errorMessage skips parsing. The toast runnable is posted before the null
			// message, and both go to the same handler queue, so the toast is shown first.
			if (!TextUtils.isEmpty(str)) {
				fragment.handler.post(new ErrorToastRunnable(this, str));
				fragment.handler.obtainMessage(1, null).sendToTarget();
			} else {
				str = MovieRequests.parseMovieResponse(httpResponse);
				SerResult serResult = MovieApi.fetchOrderResult(str);
				fragment.handler.obtainMessage(1, serResult).sendToTarget();
			}
		} catch (Exception e) {
			fragment.handler.obtainMessage(1, null).sendToTarget();
		}
	}

	@Override
	public final void onStart() {
	}
}
