/*
 * Replaces the loading indicator in the overlay's container with a fresh progress bar, and falls
 * back to a text view when creating or adding the bar throws.
 */
package com.weltetia.common.utils;

import com.weltetia.common.BaseApplication;

class LoadingViewRunnable implements Runnable {
    final DefaultEffectHttpListener.LoadingOverlay owner;

    LoadingViewRunnable(DefaultEffectHttpListener.LoadingOverlay overlay) {
        this.owner = overlay;
    }

    @Override
    public void run() {
        // The old bar is removed first, so repeated runs do not stack bars.
        this.owner.container.removeView(this.owner.progressBar);
        try {
            this.owner.progressBar = BaseApplication.getLoadingProgressBar();
            this.owner.container.addView(this.owner.progressBar);
        } catch (Throwable th) {
            // Fall back to a plain text indicator when the progress bar cannot be created
            if (this.owner.progressTextView == null) {
                this.owner.progressTextView = this.owner.getLoadingTextView();
                this.owner.progressTextView.setText("加载中...");
            } else {
                // An existing text view is detached before it is added again, because a view that
                // still has a parent cannot be added.
                this.owner.container.removeView(this.owner.progressTextView);
            }
            this.owner.container.addView(this.owner.progressTextView);
        }
    }
}
