/*
 * Runs on the UI thread after a failed load and switches the fragment into state (true, true,
 * true), but only while the fragment is still on screen.
 */
package com.weltetia.app.mall.utils.ui;

class ImageRetryRunnable implements Runnable {
    final SimpleImageLoadingListener listener;

    ImageRetryRunnable(SimpleImageLoadingListener simpleImageLoadingListener) {
        this.listener = simpleImageLoadingListener;
    }

    @Override
    public void run() {
        // The failure can arrive after the user left the page, so a finishing activity or a
        // removed, detached or hidden fragment ends the run.
        if (listener.fragment.activity == null || listener.fragment.activity.isFinishing() ||
                listener.fragment.isRemoving() || listener.fragment.isDetached() || !listener.fragment.isVisible()) {
            return;
        }
        listener.fragment.switchState(true, true, true);
    }
}
