/*
 * Starts the prepared intent from CameraPurchaseActivity and then stops the loading indicator;
 * both steps run in the same posted run, with the indicator stopped only after startActivity
 * returns.
 */
package com.weltetia.app.mall.search;

import android.content.Intent;

import com.weltetia.common.utils.LoadingIndicator;

final class StartActivityRunnable implements Runnable {
    final CameraPurchaseActivity activity;
    final Intent intent;
    final LoadingIndicator callback;

    StartActivityRunnable(CameraPurchaseActivity activity, Intent intent, LoadingIndicator callback) {
        this.activity = activity;
        this.intent = intent;
        this.callback = callback;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
        callback.stopLoading();
    }
}
