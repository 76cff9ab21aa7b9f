/*
 * Runnable that opens the host selection screen through HostSelectActivity.start, passing the
 * settings activity.
 */
package com.weltetia.app.mall.more;

final class OpenHostSelectRunnable implements Runnable {
    final MoreSettingActivity activity;

    OpenHostSelectRunnable(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HostSelectActivity.start(activity);
    }
}
