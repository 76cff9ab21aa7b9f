/*
 * Serves two order requests, chosen by the constructor. On the confirm screen's, flowFragment is
 * null; on the flow tab's, activity is null. onEnd and onError both test flowFragment to pick the
 * path, and both hand their work to that screen's UI thread before touching views or toasting.
 */
package com.weltetia.common.phonecharge;

import android.content.Intent;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The confirm screen's submit (recharge_submitOrder): the order made, its result page shows it
 * (PhoneChargeSuccessActivity with the order's id) in place of the confirm screen; an error reply
 * or a failed request is toasted and the screen stays.
 */
final class SubmitOrderListener implements HttpGroup.CustomOnAllListener {
	/**
	 * Exactly one of activity and flowFragment is set. phone and onlinePay are used only on the
	 * flow path.
	 */
	final PhoneChargeConfirmActivity activity;
	private PhoneChargeFlowFragment flowFragment;
	private String phone;
	private String onlinePay;

	SubmitOrderListener(PhoneChargeConfirmActivity activity) {
		this.activity = activity;
	}

	/**
	 * The flow tab's data pack order (submitRscFlowOrder) of the number, to pay onlinePay ("¥4.97"):
	 * the number joins the history and the order goes to payment.
	 */
	SubmitOrderListener(PhoneChargeFlowFragment fragment, String phone, String onlinePay) {
		this.activity = null;
		this.flowFragment = fragment;
		this.phone = phone;
		this.onlinePay = onlinePay;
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
		// The flow path must be tested first because activity is null there.
		if (flowFragment != null) {
			flowFragment.activity.post(new Runnable() {
				public void run() {
					onFlowOrder(json);
				}
			});
			return;
		}
		activity.post(new Runnable() {
			public void run() {
				String error = json == null ? "系统繁忙，请稍后再试" : ChargeRequestUtils.getErrorString(json.getStringOrNull("code"),
						json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
				String orderId = json == null ? null : json.getStringOrNull("orderId");
				// Success needs both an empty error string and an orderId. An empty error with no
				// orderId is toasted as busy.
				if (!"".equals(error) || orderId == null) {
					ToastUtils.shortToast("".equals(error) ? "系统繁忙，请稍后再试" : error);
					return;
				}
				Intent intent = new Intent(activity, PhoneChargeSuccessActivity.class);
				intent.putExtra("orderId", orderId);
				activity.startActivity(intent);
				// Finishing takes the confirm screen off the back stack, so back from the result
				// page does not return to it.
				activity.finish();
			}
		});
	}

	private void onFlowOrder(JSONObjectProxy json) {
		// The password dialog closes on any reply, success or error.
		if (flowFragment.passwordDialog != null) {
			flowFragment.passwordDialog.dismiss();
		}
		String error = json == null ? "系统繁忙，请稍后再试" : ChargeRequestUtils.getErrorString(json.getStringOrNull("code"),
				json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
		// optLong gives 0 when orderId is absent or unreadable, so that case is handled as an
		// error too.
		if (!"".equals(error) || json.optLong("orderId") == 0) {
			ToastUtils.shortToast("".equals(error) ? "系统繁忙，请稍后再试" : error);
			return;
		}
		// The number joins the history only after the order succeeded, paired with the name text
		// shown at that moment, as "phone|name".
		flowFragment.saveHistoryPhone(phone + "|" + flowFragment.phoneRecordText.getText());
		// The yuan sign is dropped from the amount, so "¥4.97" goes out as "4.97". "0" and "87"
		// are passed as they stand.
		PayUtils.doPay(flowFragment.activity, String.valueOf(json.optLong("orderId")), "0", "87",
				onlinePay.replace("¥", ""), "");
	}

	@Override
	public void onError(HttpError httpError) {
		// Same split as onEnd: the flow path comes first because activity is null there.
		if (flowFragment != null) {
			flowFragment.activity.post(new Runnable() {
				public void run() {
					ToastUtils.shortToast("网络异常，请稍后再试");
				}
			});
			return;
		}
		activity.post(new Runnable() {
			public void run() {
				ToastUtils.shortToast("网络异常，请稍后再试");
			}
		});
	}
}
