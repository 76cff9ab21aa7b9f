/*
 * Handles the captcha image download. A decoded image is posted through the activity for display,
 * and errors either start one recovery step or show the refresh view. The activity flags
 * captchaFetching and captchaSubmitted let each recovery step run at most once, until
 * RetryCaptchaClickListener clears them.
 */
package com.weltetia.app.mall.mobileChannel;

import android.graphics.Bitmap;

import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class CaptchaImageListener implements HttpGroup.OnCommonListener {
    final CommentActivity activity;

    CaptchaImageListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpError httpError) {
        String code = httpError.getValidDataErrorCode();
        // Codes 480 and 482, bare or bracketed, first request a captcha session whose callback
        // fetches the image again. A repeat of these codes shows the refresh view instead.
        if ("480".equals(code) || "[480]".equals(code) || "482".equals(code) || "[482]".equals(code)) {
            if (!this.activity.captchaFetching) {
                this.activity.captchaFetching = true;
                this.activity.requestCaptchaSession(new CaptchaVerifiedCallback(this));
                return;
            }
            this.activity.refreshCaptchaView();
        } else if ("481".equals(code) || "[481]".equals(code) || "483".equals(code) || "[483]".equals(code)) {
            if (!this.activity.captchaSubmitted) {
                this.activity.captchaSubmitted = true;
                this.activity.fetchCaptcha();
                return;
            }
            this.activity.refreshCaptchaView();
        } else {
            this.activity.refreshCaptchaView();
        }
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        this.activity.setLoadingVisibility(4);
        // A response that cannot be decoded gives a null bitmap, which falls through to the
        // refresh view.
        Bitmap bitmap = ImageUtil.createBitmap(ImageUtil.InputWay.createInputWay(httpResponse), 0, 0);
        if (bitmap != null) {
            this.activity.post(new ShowCaptchaBitmapRunnable(this, bitmap));
        } else {
            this.activity.refreshCaptchaView();
        }
    }
}
