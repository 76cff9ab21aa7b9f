/*
 * Sends a Home_Seckill_Slide tracking event from a MallFloor_Panic floor when its list starts
 * moving.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.home.floor.countdown.PanicFloorModel;

/**
 * @Description 限时抢购楼层滑动事件监听器
 */
final class PanicScrollListener extends RecyclerView.OnScrollListener {
    final MallFloor_Panic panic;

    PanicScrollListener(MallFloor_Panic panic) {
        this.panic = panic;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Fires on every non-idle state, so a drag followed by a fling can send it for both
        // DRAGGING and SETTLING. The source value is read with false.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            panic.trackEvent("Home_Seckill_Slide", ((PanicFloorModel) panic.getFloor()).getMaiDianSourceValue(false));
        }
    }
}
