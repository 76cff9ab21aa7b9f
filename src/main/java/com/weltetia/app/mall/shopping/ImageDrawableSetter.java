/*
 * Sets the captcha dialog's image view back to its default drawable; as a Runnable it can be
 * posted to a handler.
 */
package com.weltetia.app.mall.shopping;

class ImageDrawableSetter implements Runnable {

    final CaptchaDialog captchaDialog;

    ImageDrawableSetter(CaptchaDialog captchaDialog) {
        this.captchaDialog = captchaDialog;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.captchaDialog.captchaImageView.setImageDrawable(this.captchaDialog.defaultDrawable);
    }
}
