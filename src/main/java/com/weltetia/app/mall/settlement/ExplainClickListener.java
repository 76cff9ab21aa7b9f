/*
 * Logs the click event first. Then, only if the dialog's url is non-empty, it hands that url and
 * the dialog's activity to CommonBridge.goToMWithUrl; an empty url still records the event.
 */
package com.weltetia.app.mall.settlement;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 点击详情 说明的 跳转 的监听
 */
class ExplainClickListener implements View.OnClickListener {

	final DeliveryServiceDetailDialog dialog;

	ExplainClickListener(
			DeliveryServiceDetailDialog deliveryServiceDetailDialog) {
		dialog = deliveryServiceDetailDialog;
	}

	@Override
	public void onClick(View v) {
		JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication(), "Neworder_DeliveryInformation_Detail", dialog.getClass().getSimpleName(), "SettleAccounts_OrderNew");
		if (!TextUtils.isEmpty(dialog.url)) {
			CommonBridge.goToMWithUrl(dialog.baseActivity, dialog.url);
		}
	}
}
