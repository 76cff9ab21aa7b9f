/*
 * Refits the day wheel when the year wheel changes. The current month decides between 31 and 30
 * days, and only for February does the new year matter: 29 days in a leap year, 28 otherwise. A
 * day past the new end is reset to the first.
 */
package com.weltetia.common.model.datetime;

import com.weltetia.common.jdtravel.dateview.NumericWheelAdapter;
import com.weltetia.common.jdtravel.dateview.OnWheelChangedListener;

final class YearWheelListener implements OnWheelChangedListener {

    final DateTimePickerDialog dialog;

    YearWheelListener(DateTimePickerDialog dateTimePickerDialog) {
        dialog = dateTimePickerDialog;
    }

    @Override
    public final void onChanged(int i) {
        int year;
        year = dialog.minYear + i;
        if (dialog.months31.contains(String.valueOf(dialog.monthWheel.getCurrentItem() + 1))) {
            dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(1, 31, "%02d"));
        } else if (dialog.months30.contains(String.valueOf(dialog.monthWheel.getCurrentItem() + 1))) {
            dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(1, 30, "%02d"));
            if (dialog.dayWheel.getCurrentItem() > 29)
                dialog.dayWheel.setCurrentItem(0);
        } else if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(1, 29, "%02d"));
            if (dialog.dayWheel.getCurrentItem() > 28)
                dialog.dayWheel.setCurrentItem(0);
        } else {
            dialog.dayWheel.setViewAdapter(new NumericWheelAdapter(1, 28, "%02d"));
            // Example: 29 February 2024 (item 28), then 2023: 28 > 27, so the day resets to item
            // 0.
            if (dialog.dayWheel.getCurrentItem() > 27)
                dialog.dayWheel.setCurrentItem(0);
        }
    }
}
