/*
 * Shows the captcha dialog's alert when run; a run while the alert is already open does nothing.
 */
package com.weltetia.app.mall.shopping;

final class ShowAlertDialogRunnable implements Runnable {
	final CaptchaDialog captchaDialog;

	ShowAlertDialogRunnable(CaptchaDialog captchaDialog) {
		this.captchaDialog = captchaDialog;
	}

	@Override
	public final void run() {
		if (!captchaDialog.alertDialog.isShowing()) {
			captchaDialog.alertDialog.show();
		}
	}
}
