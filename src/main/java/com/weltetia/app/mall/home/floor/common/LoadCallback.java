/*
 * Retry handler for the web view floor that re-renders the header by calling
 * FloorRefreshHelper.renderFloor with the floor entity and loading view captured when loadFloor
 * installed it.
 */
package com.weltetia.app.mall.home.floor.common;

import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorEntity;
import com.weltetia.app.mall.home.pulltorefresh.JDHomeLoadingView;

final class LoadCallback implements WebViewFloorCtrl.OnRetryListener {

    final HomeWebFloorEntity entity;
    final JDHomeLoadingView loadingView;

    LoadCallback(HomeWebFloorEntity entity, JDHomeLoadingView loadingView) {
        this.entity = entity;
        this.loadingView = loadingView;
    }

    @Override
    public final void onRetry() {
        FloorRefreshHelper.renderFloor(entity, loadingView);
    }
}
