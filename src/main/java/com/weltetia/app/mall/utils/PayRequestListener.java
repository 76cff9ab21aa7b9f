/*
 * Handles one pay HTTP request for an order. onReady fills the JSON parameters, and onEnd reads
 * the reply. A non-empty message field is the pay order and goes to doPay on the current activity.
 * Otherwise, any error text is shown in a dialog, and the response is reported as a business
 * exception.
 */
package com.weltetia.app.mall.utils;

import android.text.TextUtils;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.DialogController;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class PayRequestListener implements HttpGroup.OnCommonListener {
	final PayTaskHost owner;
	final String pin;
	final String orderId;
	final String plat;

	PayRequestListener(final PayTaskHost host, final String pin,
			final String orderId, final String plat) {
		this.owner = host;
		this.pin = pin;
		this.orderId = orderId;
		this.plat = plat;
	}

	@Override
	public void onReady(HttpGroup.HttpSettingParams setting) {
		// An empty pin or orderId is left out rather than sent blank.
		if (!TextUtils.isEmpty(pin))
			setting.putJsonParam("pin", pin);
		if (!TextUtils.isEmpty(orderId))
			setting.putJsonParam("orderId", orderId);
		// plat falls back to "mobile" when null or empty, so it is always sent.
		if (!TextUtils.isEmpty(plat))
			setting.putJsonParam("plat", plat);
		else
			setting.putJsonParam("plat", "mobile");
	}

	@Override
	public void onError(HttpError error) {

	}

	@Override
	public void onEnd(HttpResponse response) {
		JSONObjectProxy result = response.getJSONObject();
		String error = result.getStringOrNull("error");
		String apOrder = result.getStringOrNull("message");

		// message wins: when it is present, any error field is ignored.
		if (TextUtils.isEmpty(apOrder)) {
			if (!TextUtils.isEmpty(error)) {
				DialogController dialogController = new GoodsOrderDialogController(
						this);

				// 配置dialogController
				dialogController.setTitle(JdSdk
						.getInstance()
						.getApplication()
						.getString(
								R.string.prompt));

				dialogController.setMessage(error);

				dialogController
						.setNeutralButton(JdSdk.getInstance()
								.getApplication()
								.getString(R.string.ok));
				// The dialog is set up here, then shown by a DialogShowTask2 posted to the same
				// activity.
				dialogController.init(ActivityTracker.getInstance()
						.getCurrentMyActivity().getThisActivity());

				ActivityTracker.getInstance().getCurrentMyActivity()
						.post(new DialogShowTask2(this, dialogController));
			}
			// This runs whenever message is missing, even if error is empty too.
			owner.businessReporter.reportHttpBusinessException(response);
		} else {
			BaseActivity activity = ActivityTracker.getInstance().getCurrentMyActivity();
			owner.commonUtil.doPay(activity, apOrder);
		}
	}

}
