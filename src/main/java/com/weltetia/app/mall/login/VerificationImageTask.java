/*
 * Runnable that decodes captcha bytes captured at construction and shows them in the fragment's
 * image view, reaching the fragment through the LoginCallbackHandler that created it.
 */
package com.weltetia.app.mall.login;

import android.graphics.BitmapFactory;

import com.weltetia.corelib.utils.Log;

/**
 * VerificationImageTask 显示验证码图片
 */
class VerificationImageTask implements Runnable {

    final LoginCallbackHandler callback;
    final byte[] imageBytes;

    VerificationImageTask(LoginCallbackHandler callback, byte[] imageBytes) {
        this.callback = callback;
        this.imageBytes = imageBytes;
    }

    @Override
    public void run() {
        // Uses the bytes passed in, not picDataInfo. decodeByteArray returns null for undecodable
        // data, and in that case the image view keeps its old content.
        callback.activity.bitmap = BitmapFactory.decodeByteArray(this.imageBytes, 0, this.imageBytes.length);
        if (callback.activity.verifyImage != null && callback.activity.bitmap != null) {
            if (Log.D) {
                Log.d("LoginActivity", "getVerificationImg() onEnd -->> verificationIcon : " + callback.activity.verifyImage);
            }

            callback.activity.verifyImage.setImageBitmap(callback.activity.bitmap);
        }
    }
}
