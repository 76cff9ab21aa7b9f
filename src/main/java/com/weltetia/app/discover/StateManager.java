/*
 * Keeps the ids of articles already read in one shared synchronized set, which loadReadedIds
 * refills from preferences.
 */
package com.weltetia.app.discover;

import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 发现页已读文章 id：加载页面数据前从本地取出
 */
public class StateManager {
    private static final String KEY_READED_IDS = "discover_readed_ids";

    /** 已读文章 id */
    static final Set<String> readedIds = Collections.synchronizedSet(new HashSet<String>());

    public static void loadReadedIds() {
        // Clearing first makes the set match the saved value exactly.
        readedIds.clear();
        String saved = SharedPreferencesUtil.getString(KEY_READED_IDS, "");
        // The value is one comma-separated string and empty pieces are skipped, so "a,,b" gives
        // two ids, a and b.
        for (String id : saved.split(",")) {
            if (id.length() > 0) {
                readedIds.add(id);
            }
        }
    }
}
