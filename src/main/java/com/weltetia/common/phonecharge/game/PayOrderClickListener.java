/*
 * Starts payment for an unpaid game-charge order from the order detail screen. It reads the order
 * held by detailHolder.listener.activity and logs a click event. When the JDReactPaySuccess module
 * is available with a backup URL, it swaps the pay URL for that backup and stores order fields in
 * JDReactNativeSharedDataModule for the React page. It then calls PayUtils.doPay with the order
 * id, the codes "0" and "34", the formatted onlinePay amount, the chosen URL and a
 * PayResultCallback.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

/**
 * 订单的待付款状态-- 去付款监听事件
 */
final class PayOrderClickListener implements android.view.View.OnClickListener {

	/**
	 * 存储订单的容器
	 */
	final OrderResponseRunnable detailHolder;

	/**
	 * 订单的待付款状态-- 去付款监听事件 构造函数
	 * 
	 * @param detailHolder
	 */
	PayOrderClickListener(OrderResponseRunnable detailHolder) {
		this.detailHolder = detailHolder;
	}

	/**
	 * 去付款按钮的点击事件
	 * 
	 * @param view
	 */
	@Override
	public final void onClick(View view) {
		// Without a network the tap does nothing: no event is logged and no payment starts.
		if (!NetUtils.isNetworkAvailable()) {
			return;
		}

		JDMtaUtils.onClickWithPageId(detailHolder.listener.activity
				.getBaseContext(),
				"QQGameChargeOrder_GotoPay",
				detailHolder.listener.activity.getClass().getName(), null,
				"QQGameTool_OrderDetailMain");

		StringBuilder sb = new StringBuilder()
				.append(detailHolder.listener.activity.order.payBackUrl)
				.append("?orderId=")
				.append(detailHolder.listener.activity.order.orderId)
				.append("&orderPrice=")
				.append(PhoneChargeUtils
						.formatFenToYuan(String
								.valueOf((int) detailHolder.listener.activity.order.onlinePay)))
				.append("&orderType=34");

		// Defaults to the order's own payBackUrl and is replaced below only when both React checks
		// pass.
		String payUrl = detailHolder.listener.activity.order.payBackUrl;
		boolean payUseReact = ReactModuleAvailabilityUtils
				.getModuleAvailability("JDReactPaySuccess");
		String payBackUrl = ReactModuleAvailabilityUtils
				.getModuleBackupUrl("JDReactPaySuccess");
		// Both the availability flag and a non-empty backup URL are required; if either fails, no
		// shared data is written and doPay gets the order's payBackUrl.
		if (payUseReact && !TextUtils.isEmpty(payBackUrl)) {
			payUrl = payBackUrl;
			String js_params = "";

			// Every shared value is stored as a string, so a numeric orderId such as 12345 is
			// passed as "12345".
			StringBuilder sb2 = new StringBuilder().append("")
					.append(detailHolder.listener.activity.order.orderId);
			js_params = sb2.toString();
			JDReactNativeSharedDataModule.putData("orderId", js_params);

			js_params = PhoneChargeUtils
					.formatFenToYuan(String
							.valueOf(detailHolder.listener.activity.order.orgin));
			JDReactNativeSharedDataModule.putData("orderPrice", js_params);

			js_params = "0";
			JDReactNativeSharedDataModule.putData("orderTypeCode", js_params);

			js_params = "34";
			JDReactNativeSharedDataModule.putData("orderType", js_params);

			js_params = "OrderListOrDetail";
			JDReactNativeSharedDataModule.putData("from", js_params);

			js_params = "" + detailHolder.listener.activity.order.skuId;
			JDReactNativeSharedDataModule.putData("skuId", js_params);

			// cardPwdFlag is "1" only for chargeType 1 and "0" for every other charge type.
			if (detailHolder.listener.activity.order.chargeType == 1) {
				js_params = "1";
				JDReactNativeSharedDataModule.putData("cardPwdFlag", js_params);
			} else {
				js_params = "0";
				JDReactNativeSharedDataModule.putData("cardPwdFlag", js_params);
			}

		}
		// onlinePay is cast to int before formatting, so any fractional part is dropped from the
		// amount passed to doPay.
		PayUtils.doPay(detailHolder.listener.activity, ""
				+ detailHolder.listener.activity.order.orderId, "0",
				"34", PhoneChargeUtils
						.formatFenToYuan(String
								.valueOf((int) detailHolder.listener.activity.order.onlinePay)),
				payUrl, new PayResultCallback(this));
	}

}
