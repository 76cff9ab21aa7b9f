/*
 * Shows a short toast for a failed flow order detail request, run through activity.post by
 * FlowOrderDetailHttpListener.onError. ChargeRequestUtils.getErrorString builds the message from
 * the response's code, errorCode and errorMessage when a response exists, or from empty strings
 * when it does not.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class HttpErrorToastRunnable implements Runnable {
	final FlowOrderDetailHttpListener owner;
	final HttpGroup.HttpError error;

	HttpErrorToastRunnable(FlowOrderDetailHttpListener flowOrderDetailHttpListener, HttpGroup.HttpError httpError) {
		owner = flowOrderDetailHttpListener;
		error = httpError;
	}

	@Override
	public final void run() {
		String errorMessage;
		com.weltetia.jdsdk.network.toolbox.HttpResponse httpResponse = error.getHttpResponse();

		if (httpResponse != null) {
			JSONObjectProxy json = httpResponse.getJSONObject();
			errorMessage = ChargeRequestUtils.getErrorString(json.getStringOrNull("code"),
					json.getStringOrNull("errorCode"), json.getStringOrNull("errorMessage"));
		} else {
			errorMessage = ChargeRequestUtils.getErrorString("", "", "");
		}
		// The toast appears only while the network is available, so nothing is shown offline.
		if (NetUtils.isNetworkAvailable()) {
			ToastUtils.shortToast(errorMessage);
		}
	}
}
