/*
 * Date picker dialog that checks each date change before handing it to the platform dialog. A date
 * past the stored maximum is replaced by that maximum, and any year before 1930 becomes January
 * 1st 1930.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * Date picker for versions without setMinDate/setMaxDate: keeps the date between January 1st 1930
 * and the given maximum (months zero-based).
 */
final class LegacyDatePickerDialog extends DatePickerDialog {

    final PersonalInfoSecActivity activity;
    final int maxYear;
    final int maxMonth;
    final int maxDay;

    LegacyDatePickerDialog(PersonalInfoSecActivity activity, Context context, OnDateSetListener listener,
                           int year, int month, int day, int maxYear, int maxMonth, int maxDay) {
        super(context, listener, year, month, day);
        this.activity = activity;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        this.maxDay = maxDay;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        // Past the maximum if the year is later, or the year matches and the month is later, or
        // both match and the day is later; e.g. with a maximum of 2020/5/15, a change to 2020/5/20
        // becomes 2020/5/15.
        if (year > maxYear || month > maxMonth && year == maxYear || day > maxDay && year == maxYear && month == maxMonth) {
            year = maxYear;
            month = maxMonth;
            day = maxDay;
        } else if (year < 1930) {
            year = 1930;
            month = 0;
            day = 1;
        }
        super.onDateChanged(view, year, month, day);
    }
}
