/*
 * Opens the reminder calendar from the message center. It reports a click statistic, starts
 * JDReminderActivity, stores the current time under messageCenterTimeStamp in the default shared
 * preferences, then posts a HideTipRunnable to the box.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.weltetia.app.mall.localreminder.JDReminderActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.Date;

final class CalendarClickListener implements View.OnClickListener{
	/**
	 * The message center screen; it serves as the Context for the statistic, the intent and the
	 * preferences.
	 */
	final MessageCenterFirstBox box;

    CalendarClickListener(MessageCenterFirstBox box) {
        this.box = box;
    }

    @Override
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(box.getBaseContext(), "MyMessage_Calendar", box.getClass().getName(), "MessageCenter_Home");
        Intent intent = new Intent();
        intent.setClass(box, JDReminderActivity.class);
        box.startActivity(intent);

        //跳转到日历后，记录当前时间戳
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(box);
        SharedPreferences.Editor editor = preferences.edit();
        Date date = new Date();
        long currentTimeStamp = date.getTime();
        // The value is milliseconds since the epoch. commit writes synchronously, and its boolean
        // result is ignored.
        editor.putLong("messageCenterTimeStamp", currentTimeStamp).commit();
        box.post(new HideTipRunnable(this));
    }
}
