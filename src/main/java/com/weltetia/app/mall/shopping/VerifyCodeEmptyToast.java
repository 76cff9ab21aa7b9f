/*
 * Runnable that shows a long toast with a fixed message through the application context, then
 * shows the captcha dialog's alertDialog again if it is not already showing.
 */
package com.weltetia.app.mall.shopping;

import android.widget.Toast;

import com.weltetia.jdsdk.JdSdk;

class VerifyCodeEmptyToast implements Runnable {
    final CaptchaDialog captchaDialog;

    VerifyCodeEmptyToast(CaptchaDialog captchaDialog) {
        this.captchaDialog = captchaDialog;
    }

    @Override
    public void run() {
        Toast.makeText(JdSdk.getInstance().getApplication(), "验证码不能为空", Toast.LENGTH_LONG).show();

        if (!captchaDialog.alertDialog.isShowing()) {
            captchaDialog.alertDialog.show();
        }
    }
}
