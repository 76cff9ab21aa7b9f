/*
 * Swaps the overlay's progress indicator for a fresh one from BaseApplication inside the overlay's
 * container. If that throws, it shows a text view with a fixed label instead.
 */
package com.weltetia.common.network;

import com.weltetia.common.BaseApplication;

class LoadingViewRunnable implements Runnable {
    final DefaultEffectHttpListener.LoadingOverlay holder;

    LoadingViewRunnable(DefaultEffectHttpListener.LoadingOverlay loadingoverlay) {
        super();
        holder = loadingoverlay;
    }

    @Override
    public void run() {
        // Removing the old bar first keeps repeated runs from stacking indicators in the
        // container.
        holder.container.removeView(holder.progressBar);
        // Any Throwable from creating or adding the bar sends control to the text fallback.
        try {
            holder.progressBar = BaseApplication.getLoadingProgressBar();
            holder.container.addView(holder.progressBar);
        } catch (Throwable e1) {
            // Fall back to a plain text view when no progress bar can be created
            if (holder.progressTextView == null) {
                holder.progressTextView = holder.getLoadingTextView();
                holder.progressTextView.setText("\u52A0\u8F7D\u4E2D...");
            } else {
                // A reused text view is detached before being added again, since addView fails on
                // a view that already has a parent.
                holder.container.removeView(holder.progressTextView);
            }
            holder.container.addView(holder.progressTextView);
        }
    }
}
