package com.weltetia.common.jdtravel.calendar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 11, posted on each focus change of the history calendar, scrolls its calendar view to the
 * remembered offset.
 */
final class HistoryHandler extends Handler {
    final HistoryCalendarActivity activity;

    HistoryHandler(HistoryCalendarActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 11 && this.activity.scrollView != null) {
            this.activity.scrollView.scrollTo(0, this.activity.scrollTop);
        }
    }
}
