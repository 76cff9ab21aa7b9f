/*
 * Clears the lock of an OrderOptionClickListener so it accepts clicks again; that listener posts
 * this with a 2000 ms delay.
 */
package com.weltetia.app.mall.personel;

final class ResetFlagRunnable implements Runnable {
    final OrderOptionClickListener listener;

    ResetFlagRunnable(OrderOptionClickListener orderOptionClickListener) {
        this.listener = orderOptionClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.listener.flag = true;
    }
}
