/*
 * Date picker dialog that keeps the shown date between year 1930, month 0, day 1 and the upper
 * bound given by val$maxYear, val$maxMonth and val$maxDay, correcting each change before the base
 * dialog sees it.
 */
package com.weltetia.app.mall.personel;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

final class BoundedDatePickerDialog extends DatePickerDialog {

    final int val$maxYear;
    final int val$maxMonth;
    final int val$maxDay;
    final PersonalInfoActivity activity;

    BoundedDatePickerDialog(PersonalInfoActivity personalInfoActivity, Context context, android.app.DatePickerDialog.OnDateSetListener onDateSetListener, int year, int month, int dayOfMonth, int maxYear, int maxMonth, int maxDay) {
        super(context, onDateSetListener, year, month, dayOfMonth);
        activity = personalInfoActivity;
        val$maxYear = maxYear;
        val$maxMonth = maxMonth;
        val$maxDay = maxDay;
    }

    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {

        // Compares field by field: month counts only when the year equals val$maxYear, and day
        // only when both year and month match. Any date past the bound snaps to the bound. A date
        // before 1930, such as year 1929 with any month and day, becomes year 1930, month 0, day
        // 1.
        if (year > val$maxYear || month > val$maxMonth && year == val$maxYear || dayOfMonth > val$maxDay && year == val$maxYear && month == val$maxMonth) {
            year = val$maxYear;
            month = val$maxMonth;
            dayOfMonth = val$maxDay;
        } else if (year < 1930 || month < 0 && year == 1930 || dayOfMonth <= 0 && year == 1930 && month == 0) {
            year = 1930;
            month = 0;
            dayOfMonth = 1;
        }
        super.onDateChanged(view, year, month, dayOfMonth);
    }
}
