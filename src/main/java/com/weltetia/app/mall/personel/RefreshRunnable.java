/*
 * Calls loadSettings on the settings activity reached through its RefreshClickListener.
 */
package com.weltetia.app.mall.personel;

/**
 * RefreshClickListener内部类
 */
final class RefreshRunnable implements Runnable {
    final RefreshClickListener outer;

    RefreshRunnable(RefreshClickListener listener) {
        this.outer = listener;
    }

    public final void run() {
        this.outer.activity.loadSettings();
    }
}
