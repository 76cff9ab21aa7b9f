/*
 * Shows a toast for a failed order query. The toast appears only when the network is available.
 * Its text is the result getErrorString gives for empty code, error code and message.
 */
package com.weltetia.common.phonecharge;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class NetworkErrorToastTask implements Runnable {

    final ChargeOrderRequestListener request;

	NetworkErrorToastTask(ChargeOrderRequestListener request) {
	    this.request = request;
	}

	@Override
	public void run() {
	    if (NetUtils.isNetworkAvailable()) {
		ToastUtils.shortToast(ChargeRequestUtils.getErrorString(
					    "", "", ""));
	    }
	}
}
