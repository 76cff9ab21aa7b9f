package com.weltetia.app.mall.personel;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

final class BoundedDatePickerDialog extends DatePickerDialog {

    final int val$maxYear;
    final int val$maxMonth;
    final int val$maxDay;
    final PersonalInfoActivity activity;

    BoundedDatePickerDialog(PersonalInfoActivity personalinfoactivity, Context context, android.app.DatePickerDialog.OnDateSetListener ondatesetlistener, int i, int j, int k, int l, int i1, int j1) {
        super(context, ondatesetlistener, i, j, k);
        activity = personalinfoactivity;
        val$maxYear = l;
        val$maxMonth = i1;
        val$maxDay = j1;
    }

    /**
     * Keeps the picker between January 1st 1930 and the maximum date given at construction. Months
     * are zero-based, so month 0 is January.
     */
    public void onDateChanged(DatePicker datepicker, int i, int j, int k) {

        // A later year, a later month in the max year, or a later day in the max month snaps to
        // the max date.
        if (i > val$maxYear || j > val$maxMonth && i == val$maxYear || k > val$maxDay && i == val$maxYear && j == val$maxMonth) {
            i = val$maxYear;
            j = val$maxMonth;
            k = val$maxDay;
        } else if (i < 1930 || j < 0 && i == 1930 || k <= 0 && i == 1930 && j == 0) {
            i = 1930;
            j = 0;
            k = 1;
        }
        super.onDateChanged(datepicker, i, j, k);
    }
}
