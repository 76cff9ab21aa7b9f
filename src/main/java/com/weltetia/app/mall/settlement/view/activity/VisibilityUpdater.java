/*
 * Applies a stored visibility value to a stored view of the location picker when run, so
 * visibility changes can be handed off and applied later.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class VisibilityUpdater implements Runnable {
    final LocationPickerActivity activity;
    final View view;
    final int visibility;

    VisibilityUpdater(LocationPickerActivity activity, View view, int visibility) {
        this.activity = activity;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        this.view.setVisibility(this.visibility);
    }
}
