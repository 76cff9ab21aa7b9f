/*
 * Opens the order-complete screen for a finished one-click order. It copies the order id, the paid
 * price and the payment type name from the order JSON into extras. It adds the message from the
 * result JSON, marks the order as easy-buy, and starts the screen inside the submitter's activity
 * frame.
 */
package com.weltetia.app.mall.easybuy;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.settlement.view.activity.CompleteOrderActivity;
import com.weltetia.common.entity.NewEasyBuyAddress;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class OpenCompleteOrderRunnable implements Runnable
{
	final JSONObjectProxy resultJson;
	final EasyBuyOrderSubmitter submitter;
	final JSONObjectProxy orderJson;

	OpenCompleteOrderRunnable(EasyBuyOrderSubmitter easybuyordersubmitter, JSONObjectProxy orderjsonobject,
			JSONObjectProxy jsonobject1)
	{
		submitter = easybuyordersubmitter;
		orderJson = orderjsonobject;
		resultJson = jsonobject1;
	}

	public final void run()
	{
		Intent intent = new Intent(submitter.activity, CompleteOrderActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("order_no", orderJson.getStringOrNull("OrderId"));
		bundle.putString("order_money", orderJson.getStringOrNull("FactPrice"));
		Integer index = orderJson.getIntOrNull("IdPaymentType");
		// A missing payment type becomes -1 before it is turned into a name.
		bundle.putString("order_way", NewEasyBuyAddress.resolvePaymentName(index == null ? -1 : index.intValue()));
		bundle.putBoolean("is_Easy_Buy", true);
		bundle.putString("order_msg", resultJson.getStringOrNull("coMsg"));
		intent.putExtras(bundle);
		submitter.activity.startActivityInFrame(intent);
	}
}
