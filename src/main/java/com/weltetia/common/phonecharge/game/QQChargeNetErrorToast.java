/*
 * Posted by QQChargeQueryListener.onError; it shows a short toast only while the network is
 * available, so a failure while offline shows nothing.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class QQChargeNetErrorToast implements Runnable {

	QQChargeQueryListener parent;
	
	QQChargeNetErrorToast(QQChargeQueryListener parent){
		this.parent = parent;
	}
	
	public void run() {
		if (NetUtils.isNetworkAvailable()) {
			ToastUtils.shortToast("");
		}
	}

}
