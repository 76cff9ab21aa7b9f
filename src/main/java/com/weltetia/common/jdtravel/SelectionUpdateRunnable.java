/*
 * Applies an option picked in the search page's picker when the posted task runs.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.flight.FlightDetailData2;

final class SelectionUpdateRunnable implements Runnable {
    final FlightSearchSelectListener outer;
    final int which;

    SelectionUpdateRunnable(FlightSearchSelectListener selectListener, int i) {
        this.outer = selectListener;
        this.which = i;
    }

    @Override
    public final void run() {
        // Only dialog 101 is handled: the picked string sets the seat text and the cabin class in
        // FlightDetailData2. Other dialog ids change nothing.
        if (this.outer.dialogId == 101) {
            this.outer.activity.seatTv.setText(this.outer.selectItems[this.which]);
            FlightDetailData2.setCabinClass(this.outer.selectItems[this.which]);
        }
    }
}
