/*
 * Caches, per live id string, whether a reminder is set, backed by JDReminderUtils. init loads ids
 * from the last day once, and check answers from the map while caching unknown keys as false.
 * setReminder and cancelReminder call JDReminderUtils and then update the map, and destroy empties
 * it so the next init reloads.
 */
package com.weltetia.app.mall.videolive.util;

import android.text.TextUtils;

import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class ReminderManager {

    private ConcurrentHashMap<String, Boolean> reminderMap = new ConcurrentHashMap<String, Boolean>();
    private boolean initialized = false;

    private ReminderManager() {
    }

    /**
     * The holder class creates the single instance on the first getInstance call, per JVM
     * class-initialization rules.
     */
    private static class SingletonHolder {
        private static final ReminderManager INSTANCE = new ReminderManager();
    }

    public static final ReminderManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized void init() {
        if (!initialized) {
            // Looks one day back, now minus 86,400,000 ms. The ZHIBO and MIAOSHAZHIBO id lists are
            // merged, and each id is stored as a true entry keyed by its decimal text.
            long startTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
            ArrayList<Long> reminderIdList = JDReminderUtils.getAllReminderIdBasedOnTypeAndTime(JDReminderUtils.Type.ZHIBO, startTime);
            ArrayList<Long> miaoshaReminderId = JDReminderUtils.getAllReminderIdBasedOnTypeAndTime(JDReminderUtils.Type.MIAOSHAZHIBO, startTime);
            if (miaoshaReminderId != null && miaoshaReminderId.size() > 0) {
                reminderIdList.addAll(miaoshaReminderId);
            }
            for (long l : reminderIdList) {
                reminderMap.put(l + "", true);
            }
            initialized = true;
            if (Log.D) {
                Log.d("HHH", "LiveListReminderUtil --> DB init()");
            }
        }
    }

    public boolean check(String key) {
        boolean reminder = false;
        if (!TextUtils.isEmpty(key)) {
            if (reminderMap.containsKey(key)) {
                reminder = reminderMap.get(key).booleanValue();
            } else {
                // An unknown key is stored as false, so later checks find it in the map.
                updateCache(key, false);
            }
        }
        return reminder;
    }

    public boolean setReminder(String key, long startTime, String liveTitle) {
        // A key that is not a number becomes id -1, and only the ZHIBO type is set here.
        long id = LiveUtils.parseIdOrDefault(key);
        boolean isSuccess = JDReminderUtils.setReminder(JDReminderUtils.Type.ZHIBO, id, liveTitle, startTime);
        if (isSuccess) {
            updateCache(key, true);
        }
        return isSuccess;
    }

    public boolean cancelReminder(String key, long startTime) {
        long id = LiveUtils.parseIdOrDefault(key);
        boolean cancelSuccess1 = JDReminderUtils.cancelReminder(JDReminderUtils.Type.ZHIBO, id, startTime);
        boolean cancelSuccess2 = JDReminderUtils.cancelReminder(JDReminderUtils.Type.MIAOSHAZHIBO, id, startTime);
        // The map shows false only when both cancels succeed; if either fails, the entry stays
        // true. The returned value reflects only the ZHIBO cancel.
        if (cancelSuccess1 && cancelSuccess2) {//只有都取消才能成功
            updateCache(key, false);
        } else {
            updateCache(key, true);
        }

        return cancelSuccess1;
    }

    public void updateCache(String key, boolean data) {
        reminderMap.put(key, data);
    }

    public void destroy() {
        if (reminderMap != null) {
            reminderMap.clear();
            initialized = false;
            if (Log.D) {
                Log.d("HHH", "LiveListReminderUtil --> destroy.");
            }
        }
    }
}
