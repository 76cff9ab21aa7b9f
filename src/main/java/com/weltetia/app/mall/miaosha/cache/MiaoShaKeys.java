package com.weltetia.app.mall.miaosha.cache;

/**
 * Countdown keys of MiaoShaTimeCache turned into the wall-clock time a reminder is set for.
 */
public class MiaoShaKeys {

    /**
     * The start time behind a countdown key: now plus what is left of the duration stored under
     * the key (an unknown key gives now).
     */
    public static long parseCountTimeKey(String countTimeKey) {
        return System.currentTimeMillis() + MiaoShaTimeCache.getInstance().getRemainingTime(countTimeKey);
    }
}
