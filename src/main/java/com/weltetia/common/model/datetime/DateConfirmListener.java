/*
 * Confirm-button handler for the dialog in date mode. It turns the wheel positions into year,
 * month and day, stores them on the dialog, passes them to the callback in a Calendar and
 * dismisses.
 */
package com.weltetia.common.model.datetime;

import android.view.View;

import java.util.Calendar;

final class DateConfirmListener implements View.OnClickListener {
    final DateTimePickerDialog dialog;

    DateConfirmListener(DateTimePickerDialog dateTimePickerDialog) {
        dialog = dateTimePickerDialog;
    }

    @Override
    public final void onClick(View view) {
        // Items are offsets: year item 0 is minYear, the month item is already the zero-based
        // month Calendar.MONTH expects, and day item 0 is day 1.
        dialog.selectedYear = dialog.yearWheel.getCurrentItem() + dialog.minYear;
        dialog.selectedMonth = dialog.monthWheel.getCurrentItem();
        dialog.selectedDay = 1 + dialog.dayWheel.getCurrentItem();
        if (dialog.callback != null) {
            // The Calendar starts at the current moment, so its time of day is kept; with no
            // callback the dialog just closes.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, dialog.selectedYear);
            calendar.set(Calendar.MONTH, dialog.selectedMonth);
            calendar.set(Calendar.DAY_OF_MONTH, dialog.selectedDay);
            dialog.callback.onDateTimeSet(calendar);
        }
        dialog.dismiss();
    }
}
