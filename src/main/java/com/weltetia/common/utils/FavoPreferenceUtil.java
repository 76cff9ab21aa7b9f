/*
 * Reads and writes one int under a fixed key in the shared preferences that CommonUtil returns.
 */
package com.weltetia.common.utils;

/**
 * 关注商品列表的排序记录（1 按时间，2 按降价，3 按促销），存于应用的偏好设置。
 */
public class FavoPreferenceUtil {
    private static final String KEY_SORT = "favoProductSortRecord";

    public static int getFavoProductSortRecord() {
        // 1 is returned when nothing has been stored yet.
        return CommonUtil.getJdSharedPreferences().getInt(KEY_SORT, 1);
    }

    public static void setFavoProductSortRecord(int sortType) {
        // apply writes to disk in the background, but a read made right after already sees the new
        // value.
        CommonUtil.getJdSharedPreferences().edit().putInt(KEY_SORT, sortType).apply();
    }
}
