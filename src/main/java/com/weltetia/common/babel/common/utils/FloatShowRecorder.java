/*
 * Counts live in preferences under keys built from the activity id and the picture address, with
 * _total, _day and _daily suffixes. save writes all three together and stamps today's date.
 */
package com.weltetia.common.babel.common.utils;

import com.weltetia.common.babel.model.entity.BabelFloatEntity;
import com.weltetia.common.utils.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 浮层图标的展示次数：按活动和图片记下总次数和当天次数，当天次数换日后从0算起
 */
public class FloatShowRecorder {
    private static final String PREFIX = "babel_float_show_";

    /**
     * Two floats with the same activity and picture share the same counts.
     */
    private static String key(BabelFloatEntity entity) {
        return PREFIX + entity.p_activityId + "_" + entity.pictureUrl;
    }

    private static String today() {
        // The yyyyMMdd form lets the stored day be compared with today as a plain string.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    public static int getTotalCount(BabelFloatEntity entity) {
        return CommonUtil.getIntFromPreference(key(entity) + "_total", 0);
    }

    public static int getDailyCount(BabelFloatEntity entity) {
        // A stored day other than today, or none at all, makes the daily count read 0; the stored
        // value itself is not cleared.
        if (!today().equals(CommonUtil.getStringFromPreference(key(entity) + "_day", ""))) {
            return 0;
        }
        return CommonUtil.getIntFromPreference(key(entity) + "_daily", 0);
    }

    public static void save(BabelFloatEntity entity, int totalCount, int dailyCount) {
        CommonUtil.putIntToPreference(key(entity) + "_total", totalCount);
        // Stamping the day on each save means a daily count written today counts only until the
        // date changes.
        CommonUtil.putStringToPreference(key(entity) + "_day", today());
        CommonUtil.putIntToPreference(key(entity) + "_daily", dailyCount);
    }
}
