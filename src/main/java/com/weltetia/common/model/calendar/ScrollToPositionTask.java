/*
 * Runnable that, when run, logs the stored position through CalendarLog and then calls
 * setSelection on the stored CalendarPickerView with it.
 */
package com.weltetia.common.model.calendar;

final class ScrollToPositionTask implements Runnable {
    final CalendarPickerView view;
    final  int position;
    ScrollToPositionTask(CalendarPickerView calendarpickerview, int i) {
        this.view = calendarpickerview;
        this.position = i;
    }

    @Override
    public final void run() {
        CalendarLog.log("Scrolling to position %d",position);
        view.setSelection(position);
    }
}
