/*
 * Follow-up for a failed tab request: runs only access$8600, the one step it shares with
 * DynaEndRunnable, and skips the red-point and access$9100 steps.
 */
package com.weltetia.common.sample.jshop;

final class DynaErrorRunnable implements Runnable {
    final DynaHttpListener owner;

    DynaErrorRunnable(DynaHttpListener dynaHttpListener) {
        this.owner = dynaHttpListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JshopDynaFragmentActivity.access$8600(this.owner.activity);
    }
}
