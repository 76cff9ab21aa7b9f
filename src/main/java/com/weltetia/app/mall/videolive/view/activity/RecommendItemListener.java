package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

import com.weltetia.app.mall.videolive.presenter.interactor.PredictInteractor;

/**
 * The fail layout's retry loads the preview again; the result returns through onPredictLoaded.
 */
class RecommendItemListener implements View.OnClickListener {
    final LivePredictActivity activity;

    RecommendItemListener(LivePredictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new PredictInteractor(activity).fetchPredictDetail(activity.id);
    }
}
