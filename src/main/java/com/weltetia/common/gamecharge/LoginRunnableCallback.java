package com.weltetia.common.gamecharge;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * The confirm screen's submit, once signed in: with beans (payMode 50) the pay password is checked
 * first, else the order is submitted at once.
 */
final class LoginRunnableCallback implements Runnable {
	final QBChargeConfirmActivity activity;

	LoginRunnableCallback(QBChargeConfirmActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.payMode != 50) {
			QBChargeConfirmActivity.submitQRecgOrder(activity);
		} else if (activity.pwdEditText.getText().toString().trim().length() == 0) {
			ToastUtils.shortToast("请输入支付密码");
		} else {
			QBChargeConfirmActivity.checkPayPwd(activity);
		}
	}
}
