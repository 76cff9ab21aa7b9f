/*
 * Marks the shared flight order state as successful when IntSubmitOrderListener posts it after a
 * submit reply that carries no error code.
 */
package com.weltetia.common.jdtravel.order;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;

final class EnableSubmitTask implements Runnable {
    final IntSubmitOrderListener submitListener;

    EnableSubmitTask(IntSubmitOrderListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public final void run() {
        FlightDetailData2.setSuccess(true);
    }
}
