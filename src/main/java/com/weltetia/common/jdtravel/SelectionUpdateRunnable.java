package com.weltetia.common.jdtravel;

final class SelectionUpdateRunnable implements Runnable {
    final FlightSearchSelectListener outer;
    final int which;

    SelectionUpdateRunnable(FlightSearchSelectListener selectListener, int i) {
        this.outer = selectListener;
        this.which = i;
    }

    @Override
    public final void run() {
        // Only dialog id 101 updates the seat text. which must be a valid index into selectItems.
        if (this.outer.dialogId == 101) {
            this.outer.activity.seatTv.setText(this.outer.selectItems[this.which]);
        }
    }
}
