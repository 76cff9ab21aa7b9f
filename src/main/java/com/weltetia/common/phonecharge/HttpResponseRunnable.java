/*
 * Applies the flow order detail response on the detail activity, run through activity.post by
 * FlowOrderDetailHttpListener.onEnd. Any error text from ChargeRequestUtils.getErrorString is
 * toasted; otherwise the flowOrder object is parsed into a FlowOrderDetail, payback is stored on
 * the activity and the detail is shown.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import com.weltetia.common.phonecharge.model.FlowOrderDetail;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

final class HttpResponseRunnable implements Runnable {
	final FlowOrderDetailHttpListener owner;
	final HttpGroup.HttpResponse response;

	HttpResponseRunnable(FlowOrderDetailHttpListener flowOrderDetailHttpListener, HttpGroup.HttpResponse httpResponse) {
		owner = flowOrderDetailHttpListener;
		response = httpResponse;
	}

	@Override
	public final void run() {
		JSONObjectProxy json = response.getJSONObject();
		if (Log.D) {
			Log.d("PhoneChargeFlowOrderDetailActivity", " -->> json:" + json);
		}
		String resultCode = ChargeRequestUtils.getErrorString(json.getStringOrNull("code"),
				json.getStringOrNull("errorCode"),
				json.getStringOrNull("errorMessage"));
		// An empty string from getErrorString means success; any other value is the message to
		// show. With no error and no flowOrder, nothing is updated.
		if (!"".equals(resultCode)) {
			ToastUtils.shortToast(resultCode);
		} else if (json.optJSONObject("flowOrder") != null) {
			FlowOrderDetail detail = new FlowOrderDetail(json.optJSONObject("flowOrder"));
			// FlowOrderDetailPayClickListener later builds its return URLs from this value, so it
			// is stored before showDetail.
			owner.activity.payback = json.optString("payback");
			owner.activity.showDetail(detail);
		}
	}
}
