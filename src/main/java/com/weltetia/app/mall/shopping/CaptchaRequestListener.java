/*
 * Drives the captcha image request for one CaptchaDialog. onReady builds a fresh key and sends it
 * as the "key" parameter. onError and onEnd do not touch the views themselves; they post a
 * runnable to the dialog's handler. CaptchaClearRunnable is posted on error, and
 * CaptchaBitmapRunnable with the response is posted on end. Both runnables reach the dialog and
 * the reporter through this listener's fields.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class CaptchaRequestListener implements HttpGroup.OnCommonListener {

    final CaptchaDialog captchaDialog;
    final ExceptionReporter reporter;

    CaptchaRequestListener(CaptchaDialog captchaDialog, ExceptionReporter exceptionReporter) {
        this.captchaDialog = captchaDialog;
        this.reporter = exceptionReporter;
    }

    @Override // com.weltetia.jdsdk.network.toolbox.HttpGroup.OnCommonListener
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        // The key is the device UUID followed by six characters from randomString. It is stored on
        // the dialog before it is added to the request, so the dialog holds the key the request
        // carried. Each request replaces the previous key.
        CaptchaDialog captchaDialog = this.captchaDialog;
        StringBuilder sb = new StringBuilder();
        sb.append(StatisticsReportUtil.readDeviceUUID());
        sb.append(this.captchaDialog.randomString(6));
        captchaDialog.captchaKey = sb.toString();
        httpSettingParams.putMapParams("key", this.captchaDialog.captchaKey);
    }

    @Override // com.weltetia.jdsdk.network.toolbox.HttpGroup.OnCommonListener
    public void onError(HttpError httpError) {
        this.captchaDialog.handler.post(new CaptchaClearRunnable(this));
    }

    @Override // com.weltetia.jdsdk.network.toolbox.HttpGroup.OnCommonListener
    public void onEnd(HttpResponse httpResponse) {
        this.captchaDialog.handler.post(new CaptchaBitmapRunnable(this, httpResponse));
    }
}
