/*
 * Orders record entries ascending by requestCount times streamSize, so after sorting the heaviest
 * entry is last. For example, count 2 with size 100 (200) sorts before count 1 with size 500
 * (500). processQueue uses this order to find the entry it may evict.
 */
package com.weltetia.common.network.traffic;

import com.jd.framework.network.StatsReporter;

import java.util.Comparator;
import java.util.Map;

class RecordEntryComparator implements Comparator<Map.Entry<String, StatsReporter.Stat>> {
    final RequestRecordManager manager;

    RecordEntryComparator(RequestRecordManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Map.Entry<String, StatsReporter.Stat> lhs, Map.Entry<String, StatsReporter.Stat> rhs) {
        return compareEntries(lhs, rhs);
    }

    public int compareEntries(Map.Entry<String, StatsReporter.Stat> object1, Map.Entry<String, StatsReporter.Stat> object2) {
        return object1.getValue().requestCount * object1.getValue().streamSize - object2.getValue().requestCount * object2.getValue().streamSize;
    }
}
