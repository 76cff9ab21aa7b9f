/*
 * Replaces the loading indicator in the owning state's container with the application's progress
 * bar, and falls back to a reusable text label when getting or adding that bar throws.
 */
package com.weltetia.common.network;

import com.weltetia.common.BaseApplication;

final class LoadingIndicatorRunnable implements Runnable {

	final DefaultEffectHttpListener.State owner;

	LoadingIndicatorRunnable(DefaultEffectHttpListener.State state) {
        this.owner = state;
    }

	@Override
	public final void run() {
		owner.loadingContainer.removeView(owner.loadingView);
		try {
			owner.loadingView = BaseApplication.getInstance().getLoadingProgressBar();
			owner.loadingContainer.addView(owner.loadingView);
		} catch (Throwable e) {
			// Fall back to a plain text indicator when the progress bar cannot be shown
			if (owner.loadingText == null) {
				// The label is created once and reused later; an existing label is detached first
				// because addView throws for a view that still has a parent.
				owner.loadingText = owner.createLoadingText();
				owner.loadingText.setText("加载中...");
			} else {
				owner.loadingContainer.removeView(owner.loadingText);
			}
            owner.loadingContainer.addView(owner.loadingText);
		}
	}
}
