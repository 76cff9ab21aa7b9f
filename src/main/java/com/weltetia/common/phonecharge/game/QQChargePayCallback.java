/*
 * Pay result callback that QQChargeSubmitResult passes to PayUtils.doPay. On failure it logs and
 * shows a short toast; on success it only logs.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.utils.pay.PayResultCallback;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class QQChargePayCallback implements PayResultCallback {

	final QQChargeSubmitResult parent;
	
	QQChargePayCallback(QQChargeSubmitResult parent){
		this.parent = parent;
	}
	
	public void failed() {
		Log.d("############", " pay fail !!! ");
		ToastUtils.shortToast("");
	}

	public void succeed() {
		Log.d("############", " pay success !!! ");
	}

}
