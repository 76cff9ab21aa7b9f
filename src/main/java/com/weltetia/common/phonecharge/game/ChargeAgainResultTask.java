/*
 * Acts on the re-purchase response once it has been posted. It checks the error fields, parses the
 * order, and then either launches payment (type 0) or reopens the phone charge page prefilled with
 * the old number and amount (type 1). Payment uses the React pay-success module when it is
 * available and seeds its shared data first. Otherwise it pays with the order's payback URL.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkChargeHelper;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.phonecharge.data.ChargeOrderParser;
import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.common.phonecharge.model.ChargeOrder;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

class ChargeAgainResultTask implements Runnable {
	final ChargeAgainRequestListener owner;
	final JSONObjectProxy response;

	ChargeAgainResultTask(ChargeAgainRequestListener owner, JSONObjectProxy response) {
		this.owner = owner;
		this.response = response;
	}

	public void run() {
		// A null response shows nothing at all, not even the failure toast.
		if (response != null) {
			String errCode = response.getStringOrNull("code");
			String errCode2 = response.getStringOrNull("errorCode");
			String errCode3 = response.getStringOrNull("errorMessage");
			String errStr = ChargeRequestUtils.getErrorString(errCode, errCode2, errCode3);
			// An empty string from getErrorString marks success. Any other value shows the failure
			// toast.
			if ("".equals(errStr)) {
				ChargeOrder order = ChargeOrderParser.parseChargeOrder(response);
				// With type 0 and an order that fails to parse, the else-if below is also false,
				// so nothing happens. The account is the decrypted phone number, encoded before it
				// is appended as a query parameter.
				if (owner.type == 0 && order != null) {
					//支付订单
					String url = order.payback + "?account=" + ChargeRequestUtils.encodeAccount(DesCipher.decryptWithSecondKey(order.phoneNo));
					boolean hasModule = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
					String backupUrl = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
					// The shared data is seeded and the module's backup URL is used only when the
					// module is available and that URL is non-empty.
					if (hasModule && !TextUtils.isEmpty(backupUrl)) {
						JDReactNativeSharedDataModule.putData("orderId", order.orderId);
						JDReactNativeSharedDataModule.putData("orderPrice", ChargeUtils.formatPrice(String.valueOf(order.money)));
						JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
						JDReactNativeSharedDataModule.putData("orderType", "37");
						JDReactNativeSharedDataModule.putData("from", "OrderListOrDetail");
						JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
						JDReactNativeSharedDataModule.putData("operator", order.rechargeName);
					} else {
						// Fallback: pay with the payback URL that carries the account, for example
						// payback?account=<encoded number>.
						backupUrl = url;
					}
					// The cast has no check, but the request listener posts this task only when
					// its context is a BaseActivity.
					PayUtils.doPay(((BaseActivity) owner.context), order.orderId, "0", "37", order.money + "", backupUrl, new ChargeAgainPayListener(this));
				} else if (owner.type == 1) {
					//重新进入话费充值
					String mobile = "";
					String mount = "";
					if (order != null) {
						mobile = DesCipher.decryptWithSecondKey(order.phoneNo);
						// If formatPrice yields 50.00, this passes 50. Values such as 49.50 keep
						// their decimals.
						mount = ChargeUtils.formatPrice(String.valueOf(order.facePrice)).replace(".00", "");
					}
					// Type 1 opens the charge page even when the order failed to parse, with an
					// empty mobile and amount.
					DeepLinkChargeHelper.startPhoneChargeAgain(owner.context, 0, mount, mobile);
				}

			} else {
				ToastUtils.shortToast("再次购买失败，请至充值中心充值");
			}
		}
	}
}
