package com.weltetia.app.mall.more;

/**
 * Opens the host selection screen as a posted task.
 */
final class HostSetupTask implements Runnable {
    final MoreActivity activity;

    HostSetupTask(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HostSelectActivity.start(activity);
    }
}
