/*
 * Records a date picked in the boarder form as the passenger's birthday. The Calendar is kept on
 * the activity, and its year, month and day are rebuilt into 年月日 text, parsed to a Date and shown
 * in birthdayText.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.model.datetime.DateTimePickerDialog;
import com.weltetia.corelib.utils.Log;

import java.util.Calendar;

final class BirthdayPickedListener implements DateTimePickerDialog.OnDateTimeSetListener {
    final IntFlightAddBoarderActivity activity;

    BirthdayPickedListener(IntFlightAddBoarderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateTimeSet(Calendar calendar) {
        this.activity.birthdayCalendar = calendar;
        // Calendar months count from 0, so month field 2 becomes 3 here, and the formatting below
        // pads it to 03.
        String string = calendar.get(1) + "年" + (calendar.get(2) + 1) + "月" + calendar.get(5) + "日";
        try {
            this.activity.birthDate = DateUtils2.parseDateWithPattern(string, "yyyy年MM月dd日");
            this.activity.birthdayText.setText(DateUtils2.formatDate(this.activity.birthDate, "yyyy年MM月dd日"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("IntFlightAddBoarderActivity", "mBirthday = " + this.activity.birthDate);
    }

}
