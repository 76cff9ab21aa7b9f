/*
 * Follow-up after the tab request ends: calls access$6900 with the red-point flag parsed from the
 * response, then access$8600 and access$9100 in that order. The middle call is shared with the
 * error path.
 */
package com.weltetia.common.sample.jshop;

final class DynaEndRunnable implements Runnable {
    final DynaHttpListener owner;

    DynaEndRunnable(DynaHttpListener dynaHttpListener) {
        this.owner = dynaHttpListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JshopDynaFragmentActivity.access$6900(this.owner.activity, this.owner.activity.isShowRedPoint);
        JshopDynaFragmentActivity.access$8600(this.owner.activity);
        JshopDynaFragmentActivity.access$9100(this.owner.activity);
    }
}
