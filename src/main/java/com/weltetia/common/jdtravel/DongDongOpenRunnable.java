/*
 * Opens the customer-chat deeplink from the flight search page, tagged with the flight entry
 * source and the entry name.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;

final class DongDongOpenRunnable implements Runnable {
    final FlightSearchActivity activity;

    DongDongOpenRunnable(FlightSearchActivity flightSearchActivity) {
        this.activity = flightSearchActivity;
    }

    @Override
    public final void run() {
        DDParameterBuilder parameterBuilder = DDParameterBuilder.generateWithPin();
        // When no parameter builder is produced, nothing is opened.
        if (parameterBuilder != null) {
            parameterBuilder.addFrom("com.jd.start.dd.entryask").addEntry("jd_phone_jipiao");
            DeeplinkDongDongHelper.getInstance().startDongDong(this.activity, parameterBuilder.getBundle());
        }
    }
}
