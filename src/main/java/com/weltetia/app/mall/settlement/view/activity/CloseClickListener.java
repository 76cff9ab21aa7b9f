/*
 * Finishes the location picker activity when clicked, whichever view was tapped; the view argument
 * is not read.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final LocationPickerActivity activity;

    CloseClickListener(LocationPickerActivity locationPickerActivity) {
        this.activity = locationPickerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
