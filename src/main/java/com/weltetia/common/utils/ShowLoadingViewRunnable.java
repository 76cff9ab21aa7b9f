/*
 * Puts a fresh loading view into the holder's container, using the application's progress bar when
 * it can be obtained and added, and otherwise a lazily created text view showing a loading
 * message.
 */
package com.weltetia.common.utils;

import com.weltetia.common.BaseApplication;

final class ShowLoadingViewRunnable implements Runnable {
    final LoadingHelper.Holder holder;

    ShowLoadingViewRunnable(LoadingHelper.Holder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.container.removeView(this.holder.loadingView);

        try {
            this.holder.loadingView = BaseApplication.getInstance()
                .getLoadingProgressBar();

            this.holder.container.addView(this.holder.loadingView);
        } catch (Throwable e) {
            if (this.holder.fallbackView == null) {
                this.holder.fallbackView = this.holder.createFallbackView();
                this.holder.fallbackView.setText("加载中...");
            } else {
                // An existing fallback is detached first, since adding a view that already has a
                // parent throws.
                this.holder.container.removeView(this.holder.fallbackView);
            }

            this.holder.container.addView(this.holder.fallbackView);
        }
    }
}
