/*
 * Posted by PriceInfoCallback right after each price response, to refresh the activity's
 * pending-request mask on the handler thread.
 */
package com.weltetia.common.jdtravel;

final class LoadingDismissTask implements Runnable {
    final PriceInfoCallback parent;

    LoadingDismissTask(PriceInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.updatePendingMask();
    }
}
