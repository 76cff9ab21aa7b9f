package com.weltetia.app.mall.personel.home.config;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkAirticketHelper;

/**
 * Deferred until after login by handleConfigClick. Opens the flight search page from the
 * held activity.
 */
final class FlightTicketRunnable implements Runnable {
    final BaseActivity activity;
    FlightTicketRunnable(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        DeepLinkAirticketHelper.startFlightSearchActivity(activity, null);
    }
}
