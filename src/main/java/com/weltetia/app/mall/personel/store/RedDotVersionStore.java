package com.weltetia.app.mall.personel.store;

import com.weltetia.app.mall.utils.CommonUtil;

/**
 * "我的"和"更多"配置的数据版本与本地查询时间。
 * changeNotity 返回的服务端数据版本大于本地保存的查询时间时，myJdHome 不再使用缓存。
 */
public final class RedDotVersionStore {

    //服务端"我的京东"数据版本（changeNotity 的 home）
    public static void saveHomeVersion(long version) {
        CommonUtil.getJdSharedPreferences().edit().putLong("dataVersion_Home", version).apply();
    }

    public static long getHomeDataVersion() {
        return CommonUtil.getJdSharedPreferences().getLong("dataVersion_Home", 0L);
    }

    //服务端"更多"数据版本（changeNotity 的 more）
    public static void saveMoreVersion(long version) {
        CommonUtil.getJdSharedPreferences().edit().putLong("dataVersion_More", version).apply();
    }

    public static long getMoreDataVersion() {
        return CommonUtil.getJdSharedPreferences().getLong("dataVersion_More", 0L);
    }

    //最近一次成功的"我的京东"配置的 clientQueryTime，失败时存 0
    public static void saveHomeQueryTime(long time) {
        CommonUtil.getJdSharedPreferences().edit().putLong("myJdHomeModifyTime", time).apply();
    }

    public static long getLocalConfigTime() {
        return CommonUtil.getJdSharedPreferences().getLong("myJdHomeModifyTime", 0L);
    }

    //最近一次成功的"更多"配置的 clientQueryTime，失败时存 0
    public static void saveMoreQueryTime(long time) {
        CommonUtil.getJdSharedPreferences().edit().putLong("myJdMoreModifyTime", time).apply();
    }

    public static long getSavedQueryTime() {
        return CommonUtil.getJdSharedPreferences().getLong("myJdMoreModifyTime", 0L);
    }
}
