/*
 * Retry handler for the preview page's fail layout: each click starts a new PredictInteractor
 * fetch for the page's current id, and that result reaches the activity's showList again.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

import com.weltetia.app.mall.videolive.presenter.interactor.PredictInteractor;
import com.weltetia.common.BaseActivity;

class ErrorRetryListener implements View.OnClickListener {
    final FaxianLivePredictActivity activity;

    ErrorRetryListener(FaxianLivePredictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new PredictInteractor((BaseActivity) activity.getThisActivity()).fetchPredictDetail(activity.id);
    }
}
