/*
 * Callable that fetches the stored request stats of one type from RequestRecordFacade, so the
 * lookup runs only when call is invoked rather than when the loader is built.
 */
package com.weltetia.common.network.traffic;

import com.jd.framework.network.StatsReporter;

import java.util.List;
import java.util.concurrent.Callable;

class FlowListLoader implements Callable<List<StatsReporter.Stat>> {
    final FlowReporter manager;

    final int type;

    FlowListLoader(FlowReporter flowReporter, int type) {
        this.manager = flowReporter;
        this.type = type;
    }

    @Override
    public List<StatsReporter.Stat> call() throws Exception {
        return this.loadFlowList();
    }

    public List<StatsReporter.Stat> loadFlowList() throws Exception {
        // Any exception from the facade propagates out of call() to whoever invokes it.
        return RequestRecordFacade.getRecords(this.type);
    }
}
