/*
 * Orders map entries that have Long keys and AppEntry values by key, largest first, by comparing
 * the second entry's key against the first's.
 */
package com.weltetia.app.mall.appcenter;

import com.weltetia.common.entity.AppEntry;

import java.util.Comparator;
import java.util.Map;

/** 按 key 降序排序 */
class EntryKeyComparator implements Comparator {
    final AppCenterActivity.AppCenterResponseListener holder;

    EntryKeyComparator(AppCenterActivity.AppCenterResponseListener appCenterResponseListener) {
        this.holder = appCenterResponseListener;
    }

    public int compare(Object object, Object object2) {
        return compareEntriesByKey((Map.Entry<Long, AppEntry>) object, (Map.Entry<Long, AppEntry>) object2);
    }

    public int compareEntriesByKey(Map.Entry<Long, AppEntry> entry, Map.Entry<Long, AppEntry> entry2) {
        // For keys 3 and 7, compare returns 7.compareTo(3) = 1, so 7 sorts ahead of 3.
        return entry2.getKey().compareTo(entry.getKey());
    }
}
