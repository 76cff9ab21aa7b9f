/*
 * A report strategy variant that is flagged for update at construction. When parse falls back to
 * defaults on empty or malformed input, it clears the flag, as it also does for a ret 0 response.
 */
package com.weltetia.jdma.model;

public class ExStrategyModel extends ReportStrategyModel {

    public ExStrategyModel(Long defaultWifiInter, Long defaultWifiReportSize,
                      Long default4GInter, Long default4GReportSize,
                      Long default3GInter, Long default3GReportSize,
                      Long default2GInter, Long default2GReportSize) {
        super(defaultWifiInter, defaultWifiReportSize, default4GInter, default4GReportSize,
                default3GInter, default3GReportSize, default2GInter, default2GReportSize);
    }

    @Override
    boolean defaultNeedUpdate() {
        return false;
    }

    @Override
    boolean beginningNeedUpdate() {
        return true;
    }
}
