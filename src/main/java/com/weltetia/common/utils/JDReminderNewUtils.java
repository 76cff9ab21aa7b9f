package com.weltetia.common.utils;

/**
 * 本地提醒 by business name: whether a reminder of a business (JDReminderUtils.Type's name, "BABEL"...) is set for
 * a start time. The activity page's reminders are kept under their start time (JDReminderUtils.setReminder with a
 * target url), so the id that callers name does not narrow the search.
 */
public class JDReminderNewUtils {

    public static boolean checkReminder(String businessType, String id, long startTime) {
        return JDReminderUtils.checkReminder(businessType, startTime);
    }
}
