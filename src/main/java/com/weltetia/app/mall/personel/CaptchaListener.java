/*
 * Turns the secCaptchaCode reply into the captcha picture: onEnd decodes the Base64 text to bytes,
 * then to a Bitmap, and posts it through the activity's handler into captchaImage. Errors leave
 * the current picture in place.
 */
package com.weltetia.app.mall.personel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.secure.Base64;

/**
 * Shows the captcha image of the secCaptchaCode reply (its "captcha" field, Base64 image bytes);
 * a reply without one is reported.
 */
final class CaptchaListener implements HttpGroup.OnCommonListener {
    final MyCouponFetchCouponVCodeActivity activity;
    final ExceptionReporter reporter;

    CaptchaListener(MyCouponFetchCouponVCodeActivity activity, ExceptionReporter reporter) {
        this.activity = activity;
        this.reporter = reporter;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        String captcha = httpResponse.getJSONObject().getStringOrNull("captcha");
        if (captcha == null) {
            reporter.reportHttpBusinessException(httpResponse);
            return;
        }
        try {
            byte[] bytes = Base64.decode(captcha);
            // BitmapFactory returns null for bytes it cannot decode, and that null is still
            // posted, which empties the image view.
            final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.captchaImage.setImageBitmap(bitmap);
                }
            });
        } catch (Exception e) {
            // A malformed Base64 string lands here; the failure is printed only when error logging
            // is on, and the image is left unchanged.
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }
}
