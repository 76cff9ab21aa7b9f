/*
 * Handles the response to an order info query. An error shows as a toast. Otherwise the response
 * is parsed into an order, and the request's action label decides what follows: restart a phone
 * charge for the same amount and number, or begin payment. For payment, the return page depends on
 * whether the pay-success React module is available.
 */
package com.weltetia.common.phonecharge;

import android.text.TextUtils;

import com.weltetia.common.deeplinkhelper.DeepLinkChargeHelper;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.phonecharge.model.ChargeOrder;
import com.weltetia.common.phonecharge.data.ChargeOrderParser;
import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 手机抵值-订单处理类
 */
class ChargeOrderResponseTask implements Runnable {

	final ChargeOrderRequestListener request;
    final JSONObjectProxy response;

	ChargeOrderResponseTask(ChargeOrderRequestListener request, JSONObjectProxy response) {
	    this.request = request;
	    this.response = response;
	}

	@Override
	public void run() {
	    // A null response, for example an empty body, ends the task with no toast.
	    if(response==null){
		return;
	    }
	    final String errorString = ChargeRequestUtils.getErrorString(response.getStringOrNull("code"),
								    response.getStringOrNull("errorCode"), response.getStringOrNull("errorMessage"));
	    // An empty string from getErrorString means success. Any other text is shown as it stands.
	    if (!"".equals(errorString)) {
		ToastUtils.shortToast(errorString);
	    } else {
		ChargeOrder order = ChargeOrderParser.parseChargeOrder(response);
		// If the order fails to parse, or the action is neither label, nothing happens.
		if (order != null) {
			if ("再次购买".equals(request.action)) {
			    	// The amount uses formatAmount with ".00" removed, so 30.00 becomes 30. The
			    	// number is decrypted with the second key.
			    	DeepLinkChargeHelper.startPhoneChargeAgain(request.activity, 0, request.activity.formatAmount(String.valueOf(order.facePrice))
						.replace(".00", ""), DesCipher.decryptWithSecondKey(order.phoneNo));
			} else if ("去支付".equals(request.action)) {
				// The fallback return URL is the order's payback with only the account appended.
				final String payback = order.payback+"?account=" + ChargeRequestUtils.encodeAccount(DesCipher.decryptWithSecondKey(order.phoneNo));
				//判断payback是否处于模块降级状态
				boolean moduleAvailable = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
				String backupUrl = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
				// The React page is used only when the module is available and has a non-empty
				// backup url. Its data is put into the shared module before doPay runs so the page
				// can read it.
				if (moduleAvailable && !TextUtils.isEmpty(backupUrl)) {
					JDReactNativeSharedDataModule.putData("orderId", order.orderId);
					JDReactNativeSharedDataModule.putData("orderPrice", request.activity.formatAmount(String.valueOf(order.money)));
					JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
                    JDReactNativeSharedDataModule.putData("orderType", "37");
                    JDReactNativeSharedDataModule.putData("from", "OrderListOrDetail");
                    JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
                    JDReactNativeSharedDataModule.putData("operator", order.rechargeName);
				} else {
				        //模块降级
					backupUrl = payback;
				}
				// The "0" and "37" arguments repeat the orderTypeCode and orderType written to the
				// shared data. The amount is money in its raw string form.
				PayUtils.doPay(request.activity,order.orderId, "0","37",order.money+"",backupUrl,new ChargeOrderPayResultListener(this));
			}
		}
	    }
	}
}
