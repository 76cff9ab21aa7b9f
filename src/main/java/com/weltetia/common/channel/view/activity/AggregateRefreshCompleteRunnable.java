/*
 * Runnable that ends the refresh animation on an AggregateActivity's list, logging the call when
 * debug logging is enabled.
 */
package com.weltetia.common.channel.view.activity;

import com.weltetia.corelib.utils.Log;

final class AggregateRefreshCompleteRunnable implements Runnable {
    final AggregateActivity activity;

    AggregateRefreshCompleteRunnable(AggregateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (Log.D) {
            Log.e("AggregateActivity", "onRefreshComplete");
        }
        this.activity.refreshListView.onRefreshComplete();
    }
}
