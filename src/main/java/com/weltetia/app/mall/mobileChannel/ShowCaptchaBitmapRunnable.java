/*
 * Shows a decoded captcha image. It hides the refresh control, makes the verification layout
 * visible, clears the edit text for a new entry and sets the bitmap into the verification image.
 */
package com.weltetia.app.mall.mobileChannel;

import android.graphics.Bitmap;
import android.view.View;

class ShowCaptchaBitmapRunnable implements Runnable {
    final CaptchaImageListener listener;
    final Bitmap bitmap;

    ShowCaptchaBitmapRunnable(CaptchaImageListener captchaImageListener, Bitmap bitmap) {
        this.listener = captchaImageListener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        this.listener.activity.verificationRefresh.setVisibility(View.INVISIBLE);
        this.listener.activity.verificationLayout.setVisibility(View.VISIBLE);
        this.listener.activity.editText.setText("");
        this.listener.activity.verificationImage.setImageBitmap(this.bitmap);
    }
}
