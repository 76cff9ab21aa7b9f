/*
 * Listens for the settlement pay query started by doPayWithParams. onReady starts a PayFlow, and
 * onError reports failure. onSettlementChannel sends a second request for payment channel data,
 * handing the default cashier URL and the order id to SettlementResponseListener. onComplete does
 * nothing on this path.
 */
package com.weltetia.app.mall.utils.pay;

import android.app.Activity;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.pay.PayFlow;
import com.weltetia.common.utils.pay.PayResultCallback;
import com.weltetia.common.utils.pay.PaySuccessCallback;

/**
 * 使用PayManager#doPayWithParams(Activity, JSONObject, String, PaySuccessCallback)拉起支付时获取支付参数的回调
 * 
 */
final class SettlementCallback implements CommonBase.SettlementPayListener {
	final PayManager manager;
	final PaySuccessCallback payCallback;
	/**
	 * Sent with the channel query, and compared with "talrinor" in
	 * SettlementResponseListener.onError to decide whether that failure is logged.
	 */
	final String paymentType;
	final Activity activity;

	SettlementCallback(PayManager manager, PaySuccessCallback payCallback,
			String paymentType, Activity activity) {
		this.manager = manager;
		this.payCallback = payCallback;
		this.paymentType = paymentType;
		this.activity = activity;
	}

	@Override
	public void onReady() {
		// instanceof is false for null, so a missing callback is skipped here as well.
		if (payCallback != null && payCallback instanceof PayFlow) {
			((PayFlow) payCallback).start();
		}
	}

	@Override
	public void onComplete(String urlString) {
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// 失败处理
		if (payCallback != null && payCallback instanceof PayResultCallback) {
			((PayResultCallback) payCallback).failed();
		}
	}

	@Override
	public void onSettlementChannel(String url, String orderId,
			String paymentButtonData) {
		// 查询支付渠道数据，url为失败时使用的默认收银台地址
		CommonUtil.querySettlementPayMentChannelsData(paymentType, orderId,
				paymentButtonData, new SettlementResponseListener(this, url,
						orderId));
	}
}
