/*
 * Turns a getGPOrderDetail reply into the "buy again" action of ChargeRecordRequestListener. It
 * checks the reply, parses the order, then branches on owner.type: 0 starts payment, 1 opens
 * PhoneChargeActivity.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.common.phonecharge.model.GameOrder;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.DecimalFormat;

/**
 * getGPOrderDetail 的返回（result 为游戏/QQ订单）：type 0 去支付（订单类型 34），type 1 重新进入QQ充值
 */
final class ChargeRecordResultTask implements Runnable {
	final ChargeRecordRequestListener owner;
	final JSONObjectProxy response;

	ChargeRecordResultTask(ChargeRecordRequestListener owner, JSONObjectProxy response) {
		this.owner = owner;
		this.response = response;
	}

	public void run() {
		// A null reply shows nothing at all, not even the failure toast.
		if (response == null) {
			return;
		}
		String errStr = ChargeRequestUtils.getErrorString(response.getStringOrNull("code"),
				response.getStringOrNull("errorCode"), response.getStringOrNull("errorMessage"));
		GameOrder order = GameOrder.getGameOrder(response.getJSONObjectOrNull("result"));
		// getErrorString returns "" only for a successful reply, so an error text or a missing
		// "result" object both end here.
		if (!"".equals(errStr) || order == null) {
			ToastUtils.shortToast("再次购买失败，请至充值中心充值");
			return;
		}
		if (owner.type == 0) {
			String url = order.payBackUrl;
			// The account is URL-encoded into the query, for example a@b becomes a%40b.
			if (!TextUtils.isEmpty(order.gameAccount)) {
				url = url + "?account=" + ChargeRequestUtils.encodeAccount(order.gameAccount);
			}
			// owner.context must be a BaseActivity for this cast. onlinePay is formatted with two
			// decimals, so 12.5 is sent as "12.50".
			PayUtils.doPay((BaseActivity) owner.context, order.orderId + "", "0", "34",
					new DecimalFormat("0.00").format(order.onlinePay), url, new ChargeRecordPayListener(this));
		} else if (owner.type == 1) {
			// jumpType 0 打开QQ充值
			Intent intent = new Intent(owner.context, PhoneChargeActivity.class);
			// Any type other than 0 or 1 does nothing.
			intent.putExtra("jumpType", 0);
			owner.context.startActivity(intent);
		}
	}
}
