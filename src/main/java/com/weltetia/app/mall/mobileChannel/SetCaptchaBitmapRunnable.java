/*
 * Shows a newly loaded captcha image. It swaps the refresh layout out for the captcha layout,
 * clears the edit text for a fresh answer and sets the bitmap.
 */
package com.weltetia.app.mall.mobileChannel;

import android.graphics.Bitmap;
import android.view.View;

final class SetCaptchaBitmapRunnable implements Runnable {

    final CaptchaImageListener parent;

    private final Bitmap bitmap;

    SetCaptchaBitmapRunnable(CaptchaImageListener parent, Bitmap captchaImg) {
        this.parent = parent;
        bitmap = captchaImg;
    }

    @Override
    public final void run() {
        parent.activity.captchaRefreshLayout.setVisibility(View.INVISIBLE);
        parent.activity.captchaLayout.setVisibility(View.VISIBLE);
        parent.activity.editText.setText("");
        parent.activity.captchaImage.setImageBitmap(bitmap);
    }
}
