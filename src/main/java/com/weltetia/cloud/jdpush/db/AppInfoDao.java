/*
 * Saves PushAppInfo records by passing them to the shared AppInfoCache instance for the given
 * context.
 */
package com.weltetia.cloud.jdpush.db;

import android.content.Context;

import com.weltetia.cloud.jdpush.entity.PushAppInfo;
import com.weltetia.jdpush.database.AppInfoCache;

/**
 * 应用信息存取，存在 push SDK 的应用信息表（AppInfoCache）。
 */
public class AppInfoDao {

    private final AppInfoCache cache;

    public AppInfoDao(Context context) {
        cache = AppInfoCache.getInstance(context);
    }

    public void save(PushAppInfo info) {
        cache.saveAppInfo(info);
    }
}
