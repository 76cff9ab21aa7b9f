/*
 * Turns a picked day into 年月日 text and shows it in the activity's idValidityText. The parsed Date
 * is stored on the activity before it is formatted back for display.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.model.datetime.DateTimePickerDialog;
import com.weltetia.corelib.utils.Log;

import java.util.Calendar;

final class DatePickedListener implements DateTimePickerDialog.OnDateTimeSetListener {
    final IntFlightAddBoarderActivity activity;

    DatePickedListener(IntFlightAddBoarderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateTimeSet(Calendar calendar) {
        // Calendar months count from 0, so month field 2 becomes 3, and formatting pads it to 03.
        String string = calendar.get(1) + "年" + (calendar.get(2) + 1) + "月" + calendar.get(5) + "日";
        try {
            this.activity.birthDate = DateUtils2.parseDateWithPattern(string, "yyyy年MM月dd日");
            this.activity.idValidityText.setText(DateUtils2.formatDate(this.activity.birthDate, "yyyy年MM月dd日"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("IntFlightAddBoarderActivity", "mBirthday = " + this.activity.birthDate);
    }
}
