/*
 * Sends the PanicRefreshCallback's onLoadMore to the presale booking view's access$4300 helper,
 * the same call the view's click listener makes, so tapping and load-more share one action.
 */
package com.weltetia.common.babel.view.view;

import com.weltetia.app.mall.home.floor.view.view.MallFloor_PanicRecyclerView;

final class HorizontalPresaleBookingPanicListener implements MallFloor_PanicRecyclerView.PanicRefreshCallback {
    final BabelHorizontalPresaleBookingView presaleView;

    HorizontalPresaleBookingPanicListener(BabelHorizontalPresaleBookingView view) {
        this.presaleView = view;
    }

    @Override
    public final void onLoadMore() {
        BabelHorizontalPresaleBookingView.access$4300(this.presaleView);
    }
}
