/*
 * Deferred data load for a ChannelActivity: the request key captured at construction is handed to
 * the presenter's loadData when the runnable runs.
 */
package com.weltetia.common.channel.view.activity;

final class ChannelLoadRunnable implements Runnable {
    final ChannelActivity activity;
    final String requestKey;

    ChannelLoadRunnable(ChannelActivity activity, String str) {
        this.activity = activity;
        this.requestKey = str;
    }

    @Override
    public final void run() {
        this.activity.getPresenter().loadData(this.requestKey, true);
    }
}
