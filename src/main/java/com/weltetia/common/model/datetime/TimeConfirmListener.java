/*
 * Confirm-button handler for the dialog in time mode. It reads hour and minute from their wheels,
 * stores them on the dialog, reports them through the callback and dismisses.
 */
package com.weltetia.common.model.datetime;

import android.view.View;

import java.util.Calendar;

final class TimeConfirmListener implements View.OnClickListener {
    final DateTimePickerDialog dialog;

    TimeConfirmListener(DateTimePickerDialog dateTimePickerDialog) {
        dialog = dateTimePickerDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.selectedHour = dialog.hourWheel.getCurrentItem();
        dialog.selectedMinute = dialog.minuteWheel.getCurrentItem();
        if (dialog.callback != null) {
            // Only hour and minute are set; the date, seconds and milliseconds stay those of the
            // current moment.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, dialog.selectedHour);
            calendar.set(Calendar.MINUTE, dialog.selectedMinute);
            dialog.callback.onDateTimeSet(calendar);
        }
        dialog.dismiss();
    }
}
