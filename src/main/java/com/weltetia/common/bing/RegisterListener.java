/*
 * Receives the HTTP callbacks of the intro's register request and reports both outcomes through
 * the intro activity's static helpers.
 */
package com.weltetia.common.bing;

import com.weltetia.common.utils.HttpGroup;

/**
 * The reply to "registerXb": marks the intro registered and shows the result either way.
 */
final class RegisterListener implements HttpGroup.OnCommonListener {

    private final JDXBIntroActivity activity;

    RegisterListener(JDXBIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        // A reply resets the retry counter to zero; the result shown is what markRegistered
        // returns for true, not a fixed success.
        JDXBIntroActivity.resetRetryCount(activity, 0);
        JDXBIntroActivity.showRegisterResult(activity, JDXBIntroActivity.markRegistered(activity, true));
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        // An error touches neither the retry counter nor the registered flag.
        JDXBIntroActivity.showRegisterResult(activity, false);
    }
}
