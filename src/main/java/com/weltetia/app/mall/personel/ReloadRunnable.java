/*
 * Calls loadShieldList on the shield subscription activity held by its ReloadClickListener.
 */
package com.weltetia.app.mall.personel;

/**
 * ReloadClickListener的内部类
 */
final class ReloadRunnable implements Runnable {
    final ReloadClickListener outer;

    ReloadRunnable(ReloadClickListener listener) {
        this.outer = listener;
    }

    public final void run() {
        this.outer.activity.loadShieldList();
    }
}
