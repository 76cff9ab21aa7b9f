/*
 * Shows the captcha dialog, then fetches its negative button after showing and, if found, makes it
 * unclickable.
 */
package com.weltetia.app.mall.shopping;

final class DialogShowTask implements Runnable {
    final CaptchaDialog dialog;

    DialogShowTask(CaptchaDialog captchaDialog) {
        this.dialog = captchaDialog;
    }

    public final void run() {
        this.dialog.show();
        this.dialog.negativeButton = this.dialog.getButton(-2);
        if (this.dialog.negativeButton != null) {
            this.dialog.negativeButton.setClickable(false);
        }
    }
}
