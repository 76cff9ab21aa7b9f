/*
 * Turns the date picked in the birthday dialog into a "year-month-day" string and passes it to
 * PersonalInfoActivity.updateUserInfo as the third argument, with the first two null.
 */
package com.weltetia.app.mall.personel;

import android.app.DatePickerDialog;
import android.os.Build;
import android.widget.DatePicker;

import com.weltetia.corelib.utils.Log;

import java.util.Calendar;

/**
 *  生日选择回调
 */

final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

    final PersonalInfoActivity activity;

    BirthdayDateSetListener(PersonalInfoActivity personalinfoactivity) {
        activity = personalinfoactivity;
    }

    public final void onDateSet(DatePicker datepicker, int i, int j, int k) {
        int i1;
        int j1;
        int k1;
        // Only below API level 11 is the picked date clamped here, to between year 1930, month 0,
        // day 1 and today; on newer levels the values are used as picked.
        if (Build.VERSION.SDK_INT < 11) {
            Calendar calendar = Calendar.getInstance();
            // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
            i1 = calendar.get(1);
            j1 = calendar.get(2);
            k1 = calendar.get(5);
            // True when the picked date is not after today; otherwise the else branch replaces it
            // with today's date.
            if (i <= i1 && (j <= j1 || i != i1) && (k <= k1 || i != i1 || j != j1)) {
                if (i < 1930 || j < 0 && i == 1930 || k <= 0 && i == 1930 && j == 0) {
                    i = 1930;
                    j = 0;
                    k = 1;
                }
            } else {
                i = i1;
                j = j1;
                k = k1;
            }
        }
        Log.d("PersonalInfoActivity", (new StringBuilder()).append("updateUserInfo; -->> mDateSetListener : ").append(i).append(" || ").append(j + 1).append(" || ").append(k).toString());
        // Month is zero-based, hence j + 1, with no zero padding: month index 4 and day 7 in year
        // Y send "Y-5-7".
        PersonalInfoActivity.updateUserInfo(activity, null, null, (new StringBuilder()).append(i).append("-").append(j + 1).append("-").append(k).toString());
    }
}
