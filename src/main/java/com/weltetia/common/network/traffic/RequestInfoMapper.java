/*
 * Rx map step that copies each stats entry's url, request time, stream size and request count into
 * a FlowRecord. It is capped by the size of the matching request list in the shared FlowSnapshot.
 */
package com.weltetia.common.network.traffic;

import com.jd.framework.network.StatsReporter;

import rx.functions.Func1;

class RequestInfoMapper implements Func1<StatsReporter.Stat, FlowRecord> {
    final FlowSnapshot stats;
    final int type;
    final FlowReporter manager;

    RequestInfoMapper(FlowReporter flowReporter, int type, FlowSnapshot flowSnapshot) {
        this.manager = flowReporter;
        this.type = type;
        this.stats = flowSnapshot;
    }

    @Override
    public FlowRecord call(StatsReporter.Stat stat) {
        return this.toRequestInfo(stat);
    }

    // Returns null once the target list already holds 15 records
    public FlowRecord toRequestInfo(StatsReporter.Stat stat) {
        // Type 0 checks networkRequests, and every other type falls through to imageRequests. The
        // size is read on each call, so at 14 entries a stat still maps, while at 15 it yields
        // null.
        if (this.type == 0) {
            if (this.stats.networkRequests.size() >= 15) return null;
            {
                FlowRecord flowRecord = new FlowRecord(stat.url, stat.requestTime, stat.streamSize, stat.requestCount);
                return flowRecord;
            }
        }
        if (this.stats.imageRequests.size() >= 15) return null;
        {
            FlowRecord flowRecord = new FlowRecord(stat.url, stat.requestTime, stat.streamSize, stat.requestCount);
            return flowRecord;
        }
    }
}
