/*
 * Close listener that remembers one floor entity and one loading view; when the web-view floor
 * controller reports a close, it sends that same pair back through
 * FloorLoadingHelper.dispatchFloorEntity.
 */
package com.weltetia.app.mall.home.floor.xview;

import com.weltetia.app.mall.home.floor.model.entity.HomeWebFloorEntity;
import com.weltetia.app.mall.home.pulltorefresh.JDHomeLoadingView;

final class FloorEntityCallback implements WebViewFloorController.CloseListener {
	final HomeWebFloorEntity entity;
	final JDHomeLoadingView loadingView;

	FloorEntityCallback(HomeWebFloorEntity entity, JDHomeLoadingView loadingView) {
		this.entity = entity;
		this.loadingView = loadingView;
	}

	@Override
	public void onClose() {
		FloorLoadingHelper.dispatchFloorEntity(entity, loadingView);				
	}
}
