/*
 * Runnable that ends the pull-to-refresh state of the aggregate activity's list view, logging the
 * event first when debug logging is on.
 */
package com.weltetia.common.channel.view.activity;

import com.weltetia.corelib.utils.Log;

class AggregateRefreshCompleteTask implements Runnable {

    final AggregateActivity activity;

    AggregateRefreshCompleteTask(AggregateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Log.D) {
            Log.e("AggregateActivity", "onRefreshComplete");
        }
        activity.refreshListView.onRefreshComplete();
    }
}
