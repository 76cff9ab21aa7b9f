/*
 * Handles the picker's done action for CalendarActivity. It checks the activity's selectMode and
 * reads the selected day or range from its CalendarPickerView. It puts the result as Calendar
 * extras on the activity's own intent, sets RESULT_OK and finishes. In "single" mode the extra is
 * pickedDate1; in "range" mode pickedDate1 and pickedDate2 hold the earliest and latest selected
 * dates. Any other mode, or too few selected dates, leaves the activity open.
 */
package com.weltetia.common.model.calendar;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

final class CalendarDoneListener implements CalendarPickerView.OnDoneListener {
    final CalendarActivity activity;

    CalendarDoneListener(CalendarActivity calendaractivity) {
        activity = calendaractivity;
    }

    @Override
    public final void onDone() {
        if ("single".equals(activity.selectMode)) {
            Date date1;
            CalendarPickerView calendarpickerview = activity.calendarPickerView;
            // Only the first entry of selectedCals is used; with none selected, date1 stays null
            // and the activity is not finished.
            if (calendarpickerview.selectedCals.size() > 0)
                date1 = calendarpickerview.selectedCals.get(0).getTime();
            else
                date1 = null;
            if (date1 != null) {
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(date1);
                // Without an intent no result is set, but the activity still finishes.
                if (activity.getIntent() != null)
                    activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("pickedDate1", calendar1));
                activity.finish();
            }
        } else if ("range".equals(activity.selectMode)) {
            CalendarPickerView calendarpickerview1 = activity.calendarPickerView;
            ArrayList arraylist = new ArrayList();
            for (CalendarDayState lcelldescriptor : calendarpickerview1.selectedCells) {
                arraylist.add(lcelldescriptor.date);
            }

            // a single cell that is both start and end of the range counts twice
            if (1 == calendarpickerview1.selectedCells.size()) {
                CalendarDayState lcelldescriptor2 = calendarpickerview1.selectedCells.get(0);
                if (lcelldescriptor2 != null && CalendarDayState.RangeState.FIRST_LAST == lcelldescriptor2.getRangeState())
                    arraylist.add(lcelldescriptor2.date);
            }
            // Sorting puts the earliest date first and the latest last, whatever order the cells
            // were picked in; e.g. picks on the 9th then the 5th give pickedDate1 = 5th and
            // pickedDate2 = 9th.
            Collections.sort(arraylist);

            // Fewer than two dates, such as a single cell that is not FIRST_LAST, leaves the
            // activity open.
            if (arraylist != null && arraylist.size() > 1) {
                Calendar calendar = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                calendar.setTime((Date) arraylist.get(0));
                calendar2.setTime((Date) arraylist.get(arraylist.size() - 1));
                if (activity.getIntent() != null) {
                    activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("pickedDate1", calendar));
                    // putExtra returns the same intent, so this second call adds pickedDate2
                    // beside pickedDate1 on one intent.
                    activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("pickedDate2", calendar2));
                }
                activity.finish();
            }
        }
    }
}
