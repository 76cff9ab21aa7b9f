/*
 * Receives the date picked in the birthday dialog and stores it on the add-boarder activity twice:
 * as the Calendar defaultBirthday, and as a parsed birthday whose formatted text is shown in the
 * form.
 */
package com.weltetia.common.jdtravel;

import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.model.datetime.DateTimePickerDialog;
import com.weltetia.corelib.utils.Log;

import java.util.Calendar;

final class BirthdayPickListener implements DateTimePickerDialog.OnDateTimeSetListener {
    final FlightAddBoarderActivity activity;

    BirthdayPickListener(FlightAddBoarderActivity flightAddBoarderActivity) {
        activity = flightAddBoarderActivity;
    }

    @Override
    public final void onDateTimeSet(Calendar calendar) {
        String birthdayString;

        activity.defaultBirthday = calendar;
        // Calendar months are zero-based, hence the +1. Fields are not zero-padded, so 5 March
        // 2001 becomes 2001年3月5日 before it is parsed with the yyyy年MM月dd日 pattern and formatted
        // back.
        birthdayString = calendar.get(Calendar.YEAR) + "年"
                         + (calendar.get(Calendar.MONTH) + 1)
                         + "月" + calendar.get(Calendar.DAY_OF_MONTH)
                         + "日";

        try {
            activity.birthday = DateUtils2.parseDateWithPattern(birthdayString,
                                                                "yyyy年MM月dd日");
            activity.birthdayView.setText(DateUtils2.formatDate(activity.birthday,
                                                                "yyyy年MM月dd日"));

        }
        catch (Exception e) {
            // If parsing fails, the earlier birthday and text stay, and the log line below still
            // runs.
            e.printStackTrace();
        }

        Log.d("FlightAddBoarderActivity", "mBirthday = " + String.valueOf(activity.birthday));
    }
}
