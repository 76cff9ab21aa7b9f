/*
 * Runs on RequestRecordManager's single-thread executor, which keeps the queue's adds and its
 * drain on one thread. Stats are buffered until the queue holds 10, and then processQueue drains
 * it. Entries left behind by a failed drain keep the size at 10 or more, so the next call drains
 * again.
 */
package com.weltetia.common.network.traffic;

import com.jd.framework.network.StatsReporter;
import com.weltetia.corelib.utils.Log;

class RecordEnqueueTask implements Runnable {
    final RequestRecordManager manager;
    final StatsReporter.Stat stat;

    RecordEnqueueTask(RequestRecordManager manager, StatsReporter.Stat stat) {
        this.manager = manager;
        this.stat = stat;
    }

    @Override
    public void run() {
        manager.pendingRecords.add(stat);
        if (Log.D) {
            Log.d(RequestRecordManager.TAG, "request queue size : " + manager.pendingRecords.size());
        }
        if (manager.pendingRecords.size() < 10) {
            if (Log.D) {
                Log.d(RequestRecordManager.TAG, "add to the queue!");
            }
            return;
        }
        manager.processQueue();
    }
}
