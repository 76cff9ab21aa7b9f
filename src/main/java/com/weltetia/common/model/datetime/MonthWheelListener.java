/*
 * Refits the day wheel when the month wheel changes, in date mode only. It picks a 31, 30, 29 or
 * 28 day range for the new month and the current year. If the old day is past the new end, it
 * moves the day back to the first.
 */
package com.weltetia.common.model.datetime;

import com.weltetia.common.jdtravel.dateview.NumericWheelAdapter;
import com.weltetia.common.jdtravel.dateview.OnWheelChangedListener;

final class MonthWheelListener implements OnWheelChangedListener {
    final DateTimePickerDialog dialog;

    MonthWheelListener(DateTimePickerDialog dateTimePickerDialog) {
        dialog = dateTimePickerDialog;
    }

    @Override
    public final void onChanged(int i) {
        int month;
        // i is taken as a zero-based month, matching months31 and months30, which hold 1-based
        // numbers as strings.
        month = i + 1;
        if (dialog.months31.contains(String.valueOf(month))) {
            dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(1, 31, "%02d"));
        } else if (dialog.months30.contains(String.valueOf(month))) {
            dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(1, 30, "%02d"));
            // Example: day 31 (item 30), then April: 30 > 29, so the wheel jumps to item 0, day 1.
            if (dialog.dayWheel.getCurrentItem() > 29)
                dialog.dayWheel.setCurrentItem(0);
        } else if ((dialog.yearWheel.getCurrentItem() + dialog.minYear) % 4 == 0 && (dialog.yearWheel.getCurrentItem() + dialog.minYear) % 100 != 0
                || (dialog.yearWheel.getCurrentItem() + dialog.minYear) % 400 == 0) {
            dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(1, 29, "%02d"));
            if (dialog.dayWheel.getCurrentItem() > 28)
                dialog.dayWheel.setCurrentItem(0);
        } else {
            dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(1, 28, "%02d"));
            if (dialog.dayWheel.getCurrentItem() > 27)
                dialog.dayWheel.setCurrentItem(0);
        }
    }
}
