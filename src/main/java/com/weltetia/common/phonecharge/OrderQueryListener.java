/*
 * Turns the reply into text for the result screen inside a Runnable posted to the activity, so the
 * views change on its thread. The reply counts only when getErrorString gives an empty string and
 * ChargeOrderParser returns an order. lotteryUrl is stored on the activity for
 * LinkSpanClickListener, which does nothing until it is set.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeOrderParser;
import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.common.phonecharge.model.ChargeOrder;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The result screen's order query (recharge_queryOrderInfo): binds the order's status, amounts, number and
 * time, and keeps the draw's address the reply gives; an error reply or a failed request is toasted.
 */
final class OrderQueryListener implements HttpGroup.CustomOnAllListener {
	final PhoneChargeSuccessActivity activity;

	OrderQueryListener(PhoneChargeSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(int max, int progress) {
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		final JSONObjectProxy json = httpResponse.getJSONObject();
		activity.post(new Runnable() {
			public void run() {
				// A null body gives an empty error, but the order is then null, so it still fails
				// below.
				String error = json == null ? "" : ChargeRequestUtils.getErrorString(json.getStringOrNull("code"),
						json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
				ChargeOrder order = json == null ? null : ChargeOrderParser.parseChargeOrder(json);
				if (!"".equals(error) || order == null) {
					// The server's own text is preferred; the fixed message is used only when the
					// failure was a missing body or an order that did not parse.
					ToastUtils.shortToast("".equals(error) ? "系统繁忙，请稍后再试" : error);
					return;
				}
				// Kept before the views are bound, and only on success, so a failed reply leaves
				// the link doing nothing.
				activity.lotteryUrl = json.optString("lotteryUrl");
				activity.statusView.setText(order.orderStatusName);
				// origin and money are shown with a leading yen sign and facePrice with a trailing
				// 元; all three go through String.valueOf and formatPrice.
				activity.amountView.setText("\u00a5" + ChargeUtils.formatPrice(String.valueOf(order.origin)));
				// The order holds the number encrypted, so it is decrypted with the second key
				// before it is shown.
				activity.phoneView.setText(DesCipher.decryptWithSecondKey(order.phoneNo));
				activity.faceValueView.setText(ChargeUtils.formatPrice(String.valueOf(order.facePrice)) + "元");
				activity.payView.setText("\u00a5" + ChargeUtils.formatPrice(String.valueOf(order.money)));
				activity.timeView.setText(order.created);
			}
		});
	}

	@Override
	public void onError(HttpError httpError) {
		activity.post(new Runnable() {
			public void run() {
				// Only a toast; the views keep what they had.
				ToastUtils.shortToast("网络异常，请稍后再试");
			}
		});
	}
}
