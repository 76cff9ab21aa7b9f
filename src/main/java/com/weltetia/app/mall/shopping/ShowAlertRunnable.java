/*
 * Shows a long toast saying the verification code must not be empty, then shows the captcha
 * dialog's alert dialog if it is not already visible.
 */
package com.weltetia.app.mall.shopping;

import android.widget.Toast;

import com.weltetia.common.BaseApplication;

final class ShowAlertRunnable implements Runnable {
    final CaptchaDialog holder;

    ShowAlertRunnable(CaptchaDialog captchaDialog) {
        this.holder = captchaDialog;
    }

    @Override
    public final void run() {
        Toast.makeText(BaseApplication.getInstance(), "验证码不能为空", 1).show();
        if (!this.holder.alertDialog.isShowing()) {
            this.holder.alertDialog.show();
        }
    }
}
