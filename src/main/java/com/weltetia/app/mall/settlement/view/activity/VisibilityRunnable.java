/*
 * Runnable that carries a target view and a visibility value, and applies that value to the view
 * each time it runs.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

/**
 * Sets a view's visibility on the main thread.
 */
final class VisibilityRunnable implements Runnable {
    final LocationPickerActivity activity;
    final View view;
    /**
     * This value is passed straight to setVisibility, so it should be View.VISIBLE, View.INVISIBLE
     * or View.GONE.
     */
    final int visibility;

    VisibilityRunnable(LocationPickerActivity activity, View view, int visibility) {
        this.activity = activity;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        view.setVisibility(visibility);
    }
}
