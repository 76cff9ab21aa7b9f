/*
 * Handles the right button of the dialog shown when the weixin channel is unusable. It closes the
 * dialog, then opens the default cashier URL held by SettlementResponseListener with source "1".
 * When there is no activity or the URL is empty, the pay callback gets failed() instead.
 */
package com.weltetia.app.mall.utils.pay;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.PayResultCallback;

final class RetryClickListener implements View.OnClickListener {
	private final SettlementResponseListener parent;

	final JDDialog dialog;

	RetryClickListener(SettlementResponseListener parent, JDDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (parent.parent.activity != null && !TextUtils.isEmpty(parent.url)) {
			// SuccessLaunchRunnable calls succeed() on the pay callback after starting the screen.
			parent.parent.activity.runOnUiThread(new SuccessLaunchRunnable(parent.parent.manager,parent.parent.activity,parent.url,"1",parent.parent.payCallback));
		} else { // 按照失败处理
			if (parent.parent.payCallback != null
					&& parent.parent.payCallback instanceof PayResultCallback) {
				((PayResultCallback) parent.parent.payCallback).failed();
			}
		}
	}
}
