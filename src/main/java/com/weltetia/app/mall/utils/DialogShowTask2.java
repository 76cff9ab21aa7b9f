/*
 * Wraps a prepared dialog in a Runnable so that it can be posted to an activity and shown when the
 * task runs.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.ui.DialogController;

class DialogShowTask2 implements Runnable {
	final PayRequestListener parent;
	final DialogController dialogController;

	DialogShowTask2(final PayRequestListener parent, final DialogController controller) {
		this.parent = parent;
		this.dialogController = controller;
	}

	@Override
	public void run() {
		dialogController.show();
	}
}
