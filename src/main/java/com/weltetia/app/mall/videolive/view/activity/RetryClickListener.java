package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

import com.weltetia.app.mall.videolive.presenter.loader.LivePredictLoader;

/**
 * Retry from the error view restarts loading on the owning activity (the flash-sale preview loads its live again).
 */
class RetryClickListener implements View.OnClickListener {
    final ErrorCallback errorCallback;
    final MiaoShaLivePredictActivity predictActivity;

    RetryClickListener(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        this.predictActivity = null;
    }

    RetryClickListener(MiaoShaLivePredictActivity predictActivity) {
        this.errorCallback = null;
        this.predictActivity = predictActivity;
    }

    public void onClick(View view) {
        if (predictActivity != null) {
            new LivePredictLoader(predictActivity).load(predictActivity.id, 2);
        } else {
            errorCallback.activity.startLoading();
        }
    }
}
