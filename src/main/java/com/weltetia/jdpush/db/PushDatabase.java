/*
 * Creates the two database singletons up front, so later getInstance calls with any context return
 * these same objects.
 */
package com.weltetia.jdpush.db;

import android.content.Context;

import com.weltetia.jdpush.database.AppInfoCache;
import com.weltetia.jdpush.database.MessageDeduplicator;

/**
 * 初始化推送数据库的持有对象（应用信息表、消息去重表），之后的调用共用这两个实例。
 */
public class PushDatabase {

    public static void init(Context context) {
        AppInfoCache.getInstance(context);
        MessageDeduplicator.getInstance(context);
    }
}
