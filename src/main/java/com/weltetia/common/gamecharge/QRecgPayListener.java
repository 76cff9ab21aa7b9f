package com.weltetia.common.gamecharge;

import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.common.utils.pay.PayResultCallback;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The confirm screen's payment (getQRecgPay): the order's money still to pay (result {orderId,
 * money in fen}) goes to the cashier, as the QQ page's orders do (order type 34); paid, the screen
 * closes, else it stays with a toast, as does an error reply or a failed request.
 */
final class QRecgPayListener implements HttpGroup.CustomOnAllListener, PayResultCallback {
	final QBChargeConfirmActivity activity;

	QRecgPayListener(QBChargeConfirmActivity activity) {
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
				if (result == null) {
					String message = json == null ? null : json.getStringOrNull("errorMessage");
					ToastUtils.shortToast(message == null ? "系统繁忙，请稍后再试" : message);
					return;
				}
				PayUtils.doPay(activity, result.optString("orderId"), "0", "34",
						ChargeUtils.formatPrice(String.valueOf(result.optLong("money"))), "", QRecgPayListener.this);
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

	public void succeed() {
		activity.finish();
	}

	public void failed() {
		ToastUtils.shortToast("订单未支付，可在充值记录中继续支付");
	}
}
