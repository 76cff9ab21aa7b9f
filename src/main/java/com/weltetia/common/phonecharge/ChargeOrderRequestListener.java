/*
 * Receives the response to an order info query on the phone charge order list. A parsed JSON body
 * goes to a ChargeOrderResponseTask and a failure goes to a NetworkErrorToastTask. Both are handed
 * to the activity's post method, so none of the handling runs inside these callbacks.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 手机抵值-订单请求类
 */
class ChargeOrderRequestListener implements HttpGroup.CustomOnAllListener {

     final PhoneChargeOrderlistActivity activity;
     /**
      * Holds the label "再次购买" or "去支付". ChargeOrderResponseTask compares this label to choose what
      * to do with the order.
      */
     final String action;

	ChargeOrderRequestListener(PhoneChargeOrderlistActivity activity, String action) {
	    this.activity = activity;
	    this.action = action;
	}

	@Override
	public void onProgress(int progress, int totleLength) {
	}

	@Override
	public void onEnd(HttpResponse httpResponse) {
		// A null body is still posted. ChargeOrderResponseTask ignores it.
		final JSONObjectProxy json = httpResponse.getJSONObject();
		if (Log.D) {
			Log.d("TAG", " -->> json:" + json);
		}
		activity.post(new ChargeOrderResponseTask(this, json));
	}

	@Override
	public void onError(HttpError httpError) {
		activity.post(new NetworkErrorToastTask(this));
	}

	@Override
	public void onStart() {
	}
}
