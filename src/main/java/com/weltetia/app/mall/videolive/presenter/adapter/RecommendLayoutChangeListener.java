/*
 * Fires once per registration: the first layout pass unregisters the listener, then passes the
 * holder's two title views and the entity's title to the adapter's ellipsis routine.
 */
package com.weltetia.app.mall.videolive.presenter.adapter;

import android.view.View;

import com.weltetia.app.mall.videolive.model.entity.PredictRecommendEntity;

/**
 * Once the recommended live's row is laid out, splits its title over the row's two title lines.
 */
class RecommendLayoutChangeListener implements View.OnLayoutChangeListener {
    final PredictAdapter adapter;
    final PredictAdapter.PredictViewHolder viewHolder;
    final PredictRecommendEntity recommendEntity;

    RecommendLayoutChangeListener(PredictAdapter adapter, PredictAdapter.PredictViewHolder viewHolder,
                                  PredictRecommendEntity recommendEntity) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.recommendEntity = recommendEntity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        // Removing itself first keeps later layout passes from running the split again.
        v.removeOnLayoutChangeListener(this);
        adapter.setTextWithEllipsis(viewHolder.recommendTitle1, viewHolder.recommendTitle2, recommendEntity.title);
    }
}
