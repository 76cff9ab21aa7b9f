package com.weltetia.common.jdtravel.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When the clock or the date changes, the kept calendar views no longer end at today: they are
 * dropped, to be built anew on the next opening, and the history calendar closes.
 */
final class HistoryTimeChangeReceiver extends BroadcastReceiver {
    final HistoryCalendarActivity activity;

    HistoryTimeChangeReceiver(HistoryCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        CalendarManager.getInstance().clear();
        this.activity.finish();
    }
}
