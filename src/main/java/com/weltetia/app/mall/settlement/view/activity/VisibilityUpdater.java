package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

/**
 * Defers a setVisibility call so it can be posted. The value is one of View's visibility
 * constants.
 */
final class VisibilityUpdater implements Runnable {
    final LocationPickerActivity activity;
    final View view;
    final int visibility;

    VisibilityUpdater(LocationPickerActivity locationPickerActivity, View view, int i2) {
        this.activity = locationPickerActivity;
        this.view = view;
        this.visibility = i2;
    }

    @Override
    public final void run() {
        this.view.setVisibility(this.visibility);
    }
}
