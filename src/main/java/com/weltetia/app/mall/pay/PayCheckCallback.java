/*
 * Receives the result of the doPayCallbackWith request that PayUrlChecker starts once payment is
 * complete. onReady shows progress on the UI thread. Both completion and error hide the progress
 * bar and pass a jumpUrl bundle to PayDispatcher.
 */
package com.weltetia.app.mall.pay;

import android.os.Bundle;

import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.pay.PayDispatcher;

final class PayCheckCallback implements CommonBase.CommonBaseCallback {

    private final PayUrlChecker checker;

    private final String url;

    PayCheckCallback(final PayUrlChecker checker, final String url) {
        this.checker = checker;
        this.url = url;
    }

    @Override
    public void onReady() {
        CashierDeskActivity activity = checker.activity;
        activity.runOnUiThread(new ShowProgressRunnable(activity));
    }

    @Override
    public void onError(final HttpGroup.HttpError error) {
        // On error, the URL that was first checked is forwarded as jumpUrl, so navigation still
        // goes ahead without the server's answer.
        checker.activity.hideProgressBar();
        final Bundle bundle = new Bundle();
        bundle.putString("jumpUrl", url);
        PayDispatcher.payByWeixin(checker.activity, bundle);
    }

    @Override
    public void onComplete(final String jumpUrl) {
        checker.activity.hideProgressBar();
        final Bundle bundle = new Bundle();
        bundle.putString("jumpUrl", jumpUrl);
        PayDispatcher.payByWeixin(checker.activity, bundle);
    }
}
