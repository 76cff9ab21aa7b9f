/*
 * When the network is available, starts payment for an order from its detail page. It logs the
 * click, chooses the page to show after payment, and calls PayUtils.doPay with a
 * PayResultListener. If the JDReactPaySuccess React module is available and has a non-empty backup
 * URL, the order details are first put into the shared data module and that URL replaces the
 * order's payBackUrl.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;

class OrderPayClickListener implements View.OnClickListener {

	final ShowOrderDetailRunnable holder;
	
	OrderPayClickListener(ShowOrderDetailRunnable holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if(NetUtils.isNetworkAvailable()){
			JDMtaUtils.onClickWithPageId(holder.listener.owner.activity.getBaseContext() , "QQGameChargeOrder_GotoPay", holder.listener.owner.activity.getClass().getName(), null, "QQGameTool_OrderDetailMain");
			
			String jumpUrl = holder.listener.owner.order.payBackUrl + "?orderId=" + holder.listener.owner.order.orderId + "&orderPrice=" + ChargeUtils.formatPrice(String.valueOf((int)holder.listener.owner.order.onlinePay)) + "&orderType=34";
            String payBackUrl=holder.listener.owner.order.payBackUrl;
            //此处对支付成功页面进行替换判断,如果替换的native页面可用就使用替换后的native页面跳转
            boolean isAvailable=ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
            String  backupUrl = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
            // Both conditions must hold; otherwise payBackUrl stays the order's own URL and
            // nothing is put into the shared data module.
            if (isAvailable&&(!TextUtils.isEmpty(backupUrl))) {
                JDReactNativeSharedDataModule.putData("orderId",holder.listener.owner.order.orderId+"");
				// The shared price is formatted from orgin as is, while the pay call below uses
				// onlinePay.
				JDReactNativeSharedDataModule.putData("orderPrice",ChargeUtils.formatPrice(String.valueOf(holder.listener.owner.order.orgin)));
				JDReactNativeSharedDataModule.putData("orderTypeCode","0");
				JDReactNativeSharedDataModule.putData("orderType","34");
				JDReactNativeSharedDataModule.putData("from","OrderListOrDetail");
				JDReactNativeSharedDataModule.putData("skuId",holder.listener.owner.order.skuId+"");
				// A chargeType of 1 sends cardPwdFlag 1; any other value sends 0.
				if (holder.listener.owner.order.chargeType == 1) {
					// 有卡密，卡密流程
					JDReactNativeSharedDataModule.putData("cardPwdFlag","1");
				} else {
					// 直充流程
					JDReactNativeSharedDataModule.putData("cardPwdFlag","0");
				}
                payBackUrl=backupUrl;
			}
            // The amount is onlinePay cast to int before formatting, so a fractional value such as
            // 12.9 reaches formatPrice as 12. The "0" and "34" arguments match the orderTypeCode
            // and orderType values put into the shared data.
            PayUtils.doPay(holder.listener.owner.activity, holder.listener.owner.order.orderId+"", "0", "34",
                    ChargeUtils.formatPrice(String.valueOf((int)holder.listener.owner.order.onlinePay)), payBackUrl,
                    new PayResultListener(this));
		}
	}
}
