/*
 * Handles the buy-again tap on a phone charge order detail: it logs a click event, then starts a
 * new phone charge for the same amount and number. The amount comes from formatPrice with ".00"
 * removed, and the number is decrypted with the second key.
 */
package com.weltetia.common.phonecharge;

import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkChargeHelper;
import com.weltetia.common.phonecharge.model.ChargeOrder;
import com.weltetia.common.phonecharge.data.DesCipher;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 手机抵值订单 - 再次购买OnClickListener
 */
class ChargeOrderDetailBuyAgainListener implements View.OnClickListener {

    	final ChargeOrderBindRunnable holder;
	final ChargeOrder order;

	ChargeOrderDetailBuyAgainListener(ChargeOrderBindRunnable holder, ChargeOrder order) {
	    this.holder = holder;
	    this.order = order;
	}

	@Override
	public void onClick(View v) {
		JDMtaUtils.onClickWithPageId(holder.listener.activity,
									 "PhoneChargeOrder_BuyAgain",
									 getClass().getName(), "PhoneCharge_OrderDetailMain");
		// The amount goes through formatPrice, then every ".00" is removed, so a formatted 50.00
		// becomes 50. The 0 argument is the same one ChargeOrderResponseTask passes for phone
		// charge.
		DeepLinkChargeHelper.startPhoneChargeAgain(holder.listener.activity, 0, holder.listener.activity.formatPrice(String.valueOf(order.facePrice))
				.replace(".00", ""), DesCipher.decryptWithSecondKey(order.phoneNo));
	}
}
