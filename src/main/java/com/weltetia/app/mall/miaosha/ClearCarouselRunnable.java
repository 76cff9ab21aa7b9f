/*
 * Runnable that empties the list view's header: it hides the carousel and drops every child of
 * both the countdown row and the head-floor container.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class ClearCarouselRunnable implements Runnable {
    final MiaoShaPullToRefreshListView listView;

    ClearCarouselRunnable(MiaoShaPullToRefreshListView miaoShaPullToRefreshListView) {
        this.listView = miaoShaPullToRefreshListView;
    }

    public final void run() {
        this.listView.mCarouselFigureView.setVisibility(View.GONE);
        this.listView.ll_countdown.removeAllViews();
        this.listView.mHeadFloorsContainer.removeAllViews();
    }
}
