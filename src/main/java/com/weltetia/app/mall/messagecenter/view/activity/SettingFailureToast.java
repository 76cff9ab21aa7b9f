/*
 * Runnable posted when the settings request fails; it shows a centered toast with the
 * clean_message_failure text over the settings activity.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class SettingFailureToast implements Runnable {

	SettingFailureToast(SettingHttpListener parent) {
		this.parent = parent;
	}

	final SettingHttpListener parent;

	@Override
	public void run() {
		ToastUtils.showToastInCenter(parent.activity, (byte) 1, parent.activity.getString(R.string.clean_message_failure), 0);
	}
}
