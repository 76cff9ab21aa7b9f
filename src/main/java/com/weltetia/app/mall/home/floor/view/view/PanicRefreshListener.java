/*
 * Answers the recycler's load-more callback by calling refresh on the floor's PanicFloorModel.
 * getFloor() must return that type or the cast throws.
 */
package com.weltetia.app.mall.home.floor.view.view;

import com.weltetia.app.mall.home.floor.countdown.PanicFloorModel;

/**
 * @Description 限时抢购列表刷新回调
 */
final class PanicRefreshListener implements MallFloor_PanicRecyclerView.PanicRefreshCallback {
    final MallFloor_Panic panic;

    PanicRefreshListener(MallFloor_Panic panic) {
        this.panic = panic;
    }

    @Override
    public final void onLoadMore() {
        ((PanicFloorModel) panic.getFloor()).refresh();
    }
}
