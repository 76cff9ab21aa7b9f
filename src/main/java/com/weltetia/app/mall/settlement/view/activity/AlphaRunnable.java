/*
 * Runnable that applies a fixed alpha, captured when it is built, to the location page's marker
 * image when it runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

/**
 * Fades the location marker image, once it exists.
 */
final class AlphaRunnable implements Runnable {
    final LocationPickerActivity activity;
    final float alpha;

    AlphaRunnable(LocationPickerActivity activity, float alpha) {
        this.activity = activity;
        this.alpha = alpha;
    }

    @Override
    public final void run() {
        // The marker view may not exist yet when the task runs; in that case nothing happens.
        if (activity.locationAnimView != null) {
            activity.locationAnimView.setAlpha(alpha);
        }
    }
}
