/*
 * Delayed task from LocationScrollListener that sets loadingActive, letting the next idle state at
 * the top of the list grow the layout again.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class ResetScrollFlagTask implements Runnable {
    final LocationScrollListener owner;

    ResetScrollFlagTask(LocationScrollListener locationScrollListener) {
        this.owner = locationScrollListener;
    }

    @Override
    public final void run() {
        this.owner.activity.loadingActive = true;
    }
}
