/*
 * Runnable that shows the QR share error toast from the string resources, then finishes the share
 * activity.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class QrErrorExitTask implements Runnable {
	final ShareActivity activity;
	QrErrorExitTask(ShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		ToastUtils.showToastY(R.string.share_qr_error);
		activity.finish();
	}
}
