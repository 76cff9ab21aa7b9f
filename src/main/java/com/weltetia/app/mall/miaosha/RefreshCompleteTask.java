/*
 * Switches the screen to its error state: it stops the pull-to-refresh indicator, hides the
 * product list and shows the error view.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;

final class RefreshCompleteTask implements Runnable {
    final MiaoShaBrandInnerActivity activity;

    RefreshCompleteTask(final MiaoShaBrandInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.pullListView.onRefreshComplete();
        this.activity.pullListView.setVisibility(View.GONE);
        this.activity.errorView.setVisibility(View.VISIBLE);
    }
}
