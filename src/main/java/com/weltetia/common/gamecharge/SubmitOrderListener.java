/*
 * Handles the reply to submitting a QQ order. When the result carries an orderId, the confirm
 * activity goes on to request payment for it. Otherwise the server's errorMessage, or a generic
 * busy text, is toasted. All UI work is posted to the activity.
 */
package com.weltetia.common.gamecharge;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The confirm screen's order (submitQRecgOrder): the order made (result {orderId}), it is paid
 * (requestQRecgPay); an error reply or a failed request is toasted.
 */
final class SubmitOrderListener implements HttpGroup.CustomOnAllListener {
	final QBChargeConfirmActivity activity;

	SubmitOrderListener(QBChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onStart() {
	}

	public void onProgress(int max, int progress) {
	}

	public void onEnd(HttpResponse httpResponse) {
		final JSONObjectProxy json = httpResponse.getJSONObject();
		final JSONObjectProxy result = json == null ? null : json.getJSONObjectOrNull("result");
		activity.post(new Runnable() {
			public void run() {
				// A result without an orderId also counts as a failure, so requestQRecgPay never
				// receives a null id.
				if (result == null || result.getStringOrNull("orderId") == null) {
					String message = json == null ? null : json.getStringOrNull("errorMessage");
					ToastUtils.shortToast(message == null ? "系统繁忙，请稍后再试" : message);
					return;
				}
				QBChargeConfirmActivity.requestQRecgPay(activity, result.getStringOrNull("orderId"));
			}
		});
	}

	public void onError(HttpError httpError) {
		// Any transport failure gets the same network toast, whatever the error details.
		activity.post(new Runnable() {
			public void run() {
				ToastUtils.shortToast("网络在开小差，检查后再试吧");
			}
		});
	}
}
