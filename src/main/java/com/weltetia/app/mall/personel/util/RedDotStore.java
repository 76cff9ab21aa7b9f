/*
 * Keeps red-dot timestamps in shared preferences. One global home modify time is stored, plus one
 * time per item under "personal_redot_" followed by the item id. Writes use apply, so they are
 * asynchronous. An item with no stored time reads as 0.
 */
package com.weltetia.app.mall.personel.util;

import com.weltetia.app.mall.utils.CommonUtil;

public final class RedDotStore {

    //全局红点标志位
    public static void setHomeModifyTime(long time) {
        CommonUtil.getJdSharedPreferences().edit().putLong("myJdHomeModifyTime", time).apply();
    }

    //各个item的红点标志位
    public static void setRedDotTime(String id, long time) {
        CommonUtil.getJdSharedPreferences().edit().putLong("personal_redot_" + id, time).apply();
    }

    public static long getRedDotTime(String id) {
        return CommonUtil.getJdSharedPreferences().getLong("personal_redot_" + id, 0l);
    }
}
