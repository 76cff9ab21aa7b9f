/*
 * Posted by MessageListCallback on an HTTP error. It shows the no-network layout (0 is
 * View.VISIBLE) and hides the list and no-data layouts (8 is View.GONE).
 */
package com.weltetia.app.mall.personel;

final class ShowErrorRunnable implements Runnable {
    final MessageListCallback callback;

    ShowErrorRunnable(MessageListCallback callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.activity.noWifiLayout.setVisibility(0);
        this.callback.activity.listLayout.setVisibility(8);
        this.callback.activity.noDataLayout.setVisibility(8);
    }
}
