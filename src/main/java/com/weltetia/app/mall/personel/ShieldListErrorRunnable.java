/*
 * After a failed shield list request, hides the no-data layout and the list and shows the
 * no-network view, so only the error state is visible.
 */
package com.weltetia.app.mall.personel;

/**
 * ShieldListListener的onError的内部类
 */
final class ShieldListErrorRunnable implements Runnable {
    final ShieldListListener outer;

    ShieldListErrorRunnable(ShieldListListener shieldListListener) {
        this.outer = shieldListListener;
    }

    public final void run() {
        this.outer.activity.noDataLayout.setVisibility(8);
        this.outer.activity.noWifiView.setVisibility(0);
        this.outer.activity.listView.setVisibility(8);
    }
}
