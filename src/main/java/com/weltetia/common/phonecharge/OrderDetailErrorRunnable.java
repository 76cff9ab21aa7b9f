/*
 * Shows the generic error toast for a failed order detail request, run through activity.post by
 * OrderDetailHttpListener.onError. No response fields are read, so getErrorString always gets
 * empty strings.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class OrderDetailErrorRunnable implements Runnable {

	final OrderDetailHttpListener owner;

	OrderDetailErrorRunnable(OrderDetailHttpListener orderDetailHttpListener) {
		owner = orderDetailHttpListener;
	}

	@Override
	public final void run() {
		// Nothing is shown while the network is unavailable.
		if (NetUtils.isNetworkAvailable()) {
			ToastUtils.shortToast(ChargeRequestUtils.getErrorString("", "", ""));
		}
	}
}
