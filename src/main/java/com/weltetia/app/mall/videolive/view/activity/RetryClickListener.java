package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

/**
 * Retry from the error view restarts loading on the owning activity.
 */
class RetryClickListener implements View.OnClickListener {
    final ErrorCallback errorCallback;

    RetryClickListener(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void onClick(View view) {
        errorCallback.activity.startLoading();
    }
}
