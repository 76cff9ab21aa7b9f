/*
 * Decodes the captcha image carried by an HTTP response and shows it in the dialog's image view;
 * CaptchaRequestListener posts it to the dialog's handler when the request ends. It then
 * re-enables the refresh view. It reports the response through the listener's reporter when there
 * is no refresh view or when decoding gives no bitmap.
 */
package com.weltetia.app.mall.shopping;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class CaptchaBitmapRunnable implements Runnable {
    final CaptchaRequestListener owner;
    final HttpResponse httpResponse;

    CaptchaBitmapRunnable(CaptchaRequestListener captchaRequestListener, HttpResponse httpResponse) {
        this.owner = captchaRequestListener;
        this.httpResponse = httpResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The bitmap is decoded straight from the response; a null result is still wrapped in a
        // BitmapDrawable and set on the view.
        Bitmap createBitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(this.httpResponse), 0, 0);
        this.owner.captchaDialog.captchaImageView.setImageDrawable(new BitmapDrawable(createBitmap));
        if (this.owner.captchaDialog.refreshView != null) {
            this.owner.captchaDialog.refreshView.setClickable(true);
        }
        // Reporting needs only one of two conditions: a missing refresh view or a null bitmap.
        // With both a refresh view and a decoded bitmap, nothing is reported.
        if (this.owner.captchaDialog.refreshView == null || createBitmap == null) {
            this.owner.reporter.reportHttpBusinessException(this.httpResponse);
        }
    }
}
