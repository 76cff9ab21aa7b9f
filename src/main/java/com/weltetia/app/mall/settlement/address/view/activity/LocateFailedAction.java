package com.weltetia.app.mall.settlement.address.view.activity;

import android.view.View;

/**
 * The current location lies in a city open to locating: the position entry is offered.
 */
final class LocateFailedAction implements Runnable {
    final NewAddressBaseActivityNew activity;

    LocateFailedAction(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.positionLayout.setVisibility(View.VISIBLE);
    }
}
