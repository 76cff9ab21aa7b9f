/*
 * Re-enables the activity's trace-map tab when run, and is posted once the order info response has
 * been parsed.
 */
package com.weltetia.app.mall.personel.logistics;

final class EnableButtonRunnable implements Runnable {
    final OrderInfoListener listener;

    EnableButtonRunnable(OrderInfoListener orderInfoListener) {
        this.listener = orderInfoListener;
    }

    public final void run() {
        this.listener.activity.traceMapTab.setEnabled(true);
    }
}
