package com.weltetia.app.mall.miaosha.cache;

import com.weltetia.common.utils.JDReminderUtils;

/**
 * Countdown keys of MiaoShaTimeCache turned into the wall-clock time a reminder is set for.
 */
public class MiaoShaKeys {

    /**
     * The start time behind a countdown key: now plus what is left of the duration stored under
     * the key (an unknown key gives now), on its nearest whole minute, so that each load of a list
     * gives the reminder the same start time.
     */
    public static long parseCountTimeKey(String countTimeKey) {
        return JDReminderUtils.getAlignedTime(System.currentTimeMillis() + MiaoShaTimeCache.getInstance().getRemainingTime(countTimeKey) + 30 * 1000L);
    }
}
