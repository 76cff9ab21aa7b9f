package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

/**
 * The current location lies in a city open to locating: the position entry is offered.
 */
final class LocateRegionRunnable implements Runnable {
    final NewAddressBaseActivity activity;

    LocateRegionRunnable(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }

    @Override
    public final void run() {
        this.activity.positionView.setVisibility(View.VISIBLE);
    }
}
