/*
 * Replaces the captcha image with the dialog's error drawable after a failed request and makes the
 * refresh view clickable again.
 */
package com.weltetia.app.mall.shopping;

class CaptchaClearRunnable implements Runnable {
    final CaptchaRequestListener owner;

    CaptchaClearRunnable(CaptchaRequestListener captchaRequestListener) {
        this.owner = captchaRequestListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.captchaDialog.captchaImageView.setImageDrawable(this.owner.captchaDialog.errorDrawable);
        // The refresh view may be null; only a present view is re-enabled.
        if (this.owner.captchaDialog.refreshView != null) {
            this.owner.captchaDialog.refreshView.setClickable(true);
        }
    }
}
