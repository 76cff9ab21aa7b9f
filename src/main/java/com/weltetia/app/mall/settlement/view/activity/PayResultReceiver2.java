/*
 * Receives pay-result broadcasts for two actions and routes the result code: success opens the
 * success page, user cancel opens the order detail, and any other code retries.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 支付结果接收器。
 */
class PayResultReceiver2 extends BroadcastReceiver {
	final NewFillOrderActivity activity;

	PayResultReceiver2(NewFillOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			if ("com.jd.wxPayResult".equals(intent.getAction())) {
				// A missing extra reads as 10, which is neither 0 nor -2, so it goes to
				// retryAfterFailure.
				int errCode = intent.getIntExtra("errCode", 10);
				if (errCode == 0) {//成功
					activity.forwardSuccessPage();
				} else if (errCode == -2) {//用户取消
					activity.openOrderDetail();
				} else {
					activity.retryAfterFailure();
				}
			} else if ("com.jd.QQPayResult".equals(intent.getAction())) {
				// For this action the extra is named retCode, and cancel is -1 rather than -2.
				int errCode = intent.getIntExtra("retCode", 10);
				if (errCode == 0) {//成功
					activity.forwardSuccessPage();
				} else if (errCode == -1) {//用户取消
					activity.openOrderDetail();
				} else {
					activity.retryAfterFailure();
				}
			}
		}
	}
}
