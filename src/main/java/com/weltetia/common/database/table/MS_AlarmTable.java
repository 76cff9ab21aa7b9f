/*
 * Answers reminder questions from JDReminderUtils instead of a table. It gives the ids of
 * MIAOSHA-type reminders, checks membership, and finds the reminders whose start time aligns to
 * the same value as a given time under getAlignedTime.
 */
package com.weltetia.common.database.table;

import com.weltetia.common.entity.JDReminder;
import com.weltetia.common.utils.JDReminderUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 秒杀提醒：设了提醒的秒杀商品，即 JDReminderUtils 里 MIAOSHA 类的提醒（reminderId 为商品 id，title 为商品名）。
 */
public class MS_AlarmTable {

    /** 该商品是否设了秒杀提醒 */
    public static boolean isExists(long id) {
        // The long is boxed, so contains compares values.
        return getList().contains(id);
    }

    /** 设了秒杀提醒的商品 id */
    public static List<Long> getList() {
        return JDReminderUtils.getAllReminderIdBasedOnType(JDReminderUtils.Type.MIAOSHA);
    }

    /**
     * 在 millis 这一分钟开始的秒杀提醒：商品 id -> 商品名，按开始时间先后
     */
    public static LinkedHashMap<Long, String> getMap(long millis) {
        LinkedHashMap<Long, String> map = new LinkedHashMap<Long, String>();
        long aligned = JDReminderUtils.getAlignedTime(millis);
        for (JDReminder reminder : JDReminderUtils.getRemindersOfOneDay(aligned)) {
            // Type is matched by the enum's name string, and the start time must align to the same
            // value as millis.
            if (JDReminderUtils.Type.MIAOSHA.name().equals(reminder.getType())
                    && JDReminderUtils.getAlignedTime(reminder.getStartTime()) == aligned) {
                // A repeated id keeps its first position but takes the later title.
                map.put(reminder.getReminderId(), reminder.getTitle());
            }
        }
        return map;
    }
}
