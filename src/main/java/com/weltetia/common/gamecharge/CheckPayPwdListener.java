/*
 * Handles the pay-password check's reply for QBChargeConfirmActivity, posting every outcome back
 * through the activity. A reply whose code is "0" goes on to submitQRecgOrder. Otherwise the
 * server's errorMessage is toasted, or the fixed wrong-password text when that is absent. A failed
 * request toasts a network message.
 */
package com.weltetia.common.gamecharge;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The confirm screen's pay-password check (checkPayPwd): a right password submits the order; a
 * wrong one, an error reply or a failed request is toasted.
 */
final class CheckPayPwdListener implements HttpGroup.CustomOnAllListener {
	final QBChargeConfirmActivity activity;

	CheckPayPwdListener(QBChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void onStart() {
	}

	public void onProgress(int max, int progress) {
	}

	public void onEnd(HttpResponse httpResponse) {
		final JSONObjectProxy json = httpResponse.getJSONObject();
		activity.post(new Runnable() {
			public void run() {
				// The code is compared as a string, so a numeric 0 would not match. A null body
				// also takes the else branch.
				if (json != null && "0".equals(json.getStringOrNull("code"))) {
					QBChargeConfirmActivity.submitQRecgOrder(activity);
				} else {
					String message = json == null ? null : json.getStringOrNull("errorMessage");
					ToastUtils.shortToast(message == null ? "支付密码错误" : message);
				}
			}
		});
	}

	public void onError(HttpError httpError) {
		activity.post(new Runnable() {
			public void run() {
				ToastUtils.shortToast("网络在开小差，检查后再试吧");
			}
		});
	}
}
