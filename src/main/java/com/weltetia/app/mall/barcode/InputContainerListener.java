/*
 * Runs ReturnFocusTask directly on the click, on the same thread, instead of posting it.
 */
package com.weltetia.app.mall.barcode;

import android.view.View;

/**
 * 点输入区任意处：焦点回到输入框并弹出键盘。
 */
class InputContainerListener implements View.OnClickListener {
	final BarcodeInputActivity activity;

	InputContainerListener(BarcodeInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ReturnFocusTask(activity).run();
	}
}
