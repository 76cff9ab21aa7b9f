/*
 * Acts as the UI-thread failure handler for PayUrlCallback. A PayResultCallback gets failed();
 * otherwise a short enter_pay_error toast is shown.
 */
package com.weltetia.app.mall.utils.pay;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.pay.PayResultCallback;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 获取URL失败后的runnable
 * 
 */
final class PayErrorRunnable implements Runnable {
	private final PayUrlCallback parent;

	PayErrorRunnable(PayUrlCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		if (parent.payCallback != null && parent.payCallback instanceof PayResultCallback) {
			((PayResultCallback) parent.payCallback).failed();
		} else {
			ToastUtils.shortToast(R.string.enter_pay_error);
		}
	}
}
