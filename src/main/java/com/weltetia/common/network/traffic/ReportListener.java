/*
 * Receives stats from StatsReporter and forwards them to RequestRecordFacade; isEnabled follows
 * the "reportFloatData" switch.
 */
package com.weltetia.common.network.traffic;

import com.jd.framework.network.StatsReporter;
import com.weltetia.common.runTimeConfig.ConfigUtil;

class ReportListener implements StatsReporter.StatsListener {
    final FlowReporter reporter;

    ReportListener(FlowReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onStat(StatsReporter.Stat stat) {
        // Only type 1, the wifi code in TrafficFlowManager, is skipped; -1 from a missing
        // connectivity manager and the offline code are still queued.
        int type = TrafficFlowManager.getNetworkType();
        if (type != 1) {
            RequestRecordFacade.enqueue(stat);
        }
    }

    @Override
    public boolean isEnabled() {
        return ConfigUtil.getKeySwitchState("reportFloatData");
    }
}
