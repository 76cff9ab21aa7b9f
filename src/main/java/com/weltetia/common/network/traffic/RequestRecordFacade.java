/*
 * Static entry point to one shared RequestRecordManager, so every enqueue from any caller goes
 * through that manager's single worker thread and the same in-memory maps.
 */
package com.weltetia.common.network.traffic;

import com.jd.framework.network.StatsReporter;

import java.util.List;

public class RequestRecordFacade {
    public static final String TAG = RequestRecordFacade.class.getSimpleName();

    public static RequestRecordManager manager = new RequestRecordManager();

    public static void enqueue(StatsReporter.Stat stat) {
        manager.enqueue(stat);
    }

    public static List<StatsReporter.Stat> getRecords(int type) {
        return manager.getRecords(type);
    }

    public static void clearAll() {
        manager.clearAll();
    }
}
