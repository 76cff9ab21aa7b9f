package com.weltetia.app.mall.personel.home.config;

import com.weltetia.app.mall.utils.JumpUtils2;
import com.weltetia.common.BaseActivity;

/**
 * Deferred until after login by handleConfigClick. Opens flight tickets through JumpUtils2 on the
 * held activity.
 */
final class FlightTicketRunnable implements Runnable {
    final BaseActivity activity;
    FlightTicketRunnable(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        JumpUtils2.openFlightTicket(activity);
    }
}
