/*
 * Click listener for IntFlightListActivity whose handler is empty, so a click on its view triggers
 * no action.
 */
package com.weltetia.common.jdtravel;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final IntFlightListActivity activity;

    EmptyClickListener(IntFlightListActivity intFlightListActivity) {
        this.activity = intFlightListActivity;
    }

    @Override
    public final void onClick(View v) {
    }
}
