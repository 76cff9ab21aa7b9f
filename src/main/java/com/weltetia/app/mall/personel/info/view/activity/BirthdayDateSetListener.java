/*
 * Submits the picked date as the birthday through updateUserInfo, with the other two values null.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 生日选择回调：以 年-月-日 提交（月份从 1 开始）
 */
final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {

    final PersonalInfoSecActivity activity;

    BirthdayDateSetListener(PersonalInfoSecActivity activity) {
        this.activity = activity;
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Picker months start at 0, hence the +1; parts are not zero padded, so month 2 and day 5
        // end the text as -3-5.
        PersonalInfoSecActivity.updateUserInfo(activity, null, null, year + "-" + (month + 1) + "-" + day);
    }
}
