/*
 * A Runnable that starts the flight search through DeepLinkAirticketHelper from the stored
 * activity, passing null as the second argument; HomeJumpHelper uses it for the jipiao entry.
 */
package com.weltetia.app.mall.personel.home.content;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkAirticketHelper;

/**
 * 机票业务
 */
final class FlightTicketJump implements Runnable {
    final BaseActivity activity;

    FlightTicketJump(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DeepLinkAirticketHelper.startFlightSearchActivity(activity, null);
    }
}
