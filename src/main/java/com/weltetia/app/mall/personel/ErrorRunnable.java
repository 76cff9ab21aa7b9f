/*
 * Runs after a failed subscription-list request. It shows the no-network layout and hides the list
 * and no-data layouts, so only one of the three is visible.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

final class ErrorRunnable implements Runnable {

    final SubscriptionListListener 	outer;

    ErrorRunnable(SubscriptionListListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        this.outer.activity.noWifiLayout.setVisibility(View.VISIBLE);
        this.outer.activity.listLayout.setVisibility(View.GONE);
        this.outer.activity.noDataLayout.setVisibility(View.GONE);
    }
}
