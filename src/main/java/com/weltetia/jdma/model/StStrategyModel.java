/*
 * A report strategy variant whose update flag is set at construction and whenever parse falls back
 * to defaults on empty or malformed input. A ret 0 response still clears the flag, and a ret 1
 * response sets it.
 */
package com.weltetia.jdma.model;

public class StStrategyModel extends ReportStrategyModel {

    public StStrategyModel(Long defaultWifiInter, Long defaultWifiReportSize,
                            Long default4GInter, Long default4GReportSize,
                            Long default3GInter, Long default3GReportSize,
                            Long default2GInter, Long default2GReportSize) {
        super(defaultWifiInter, defaultWifiReportSize, default4GInter, default4GReportSize,
                default3GInter, default3GReportSize, default2GInter, default2GReportSize);
    }

    @Override
    boolean defaultNeedUpdate() {
        return true;
    }

    @Override
    boolean beginningNeedUpdate() {
        return true;
    }
}
