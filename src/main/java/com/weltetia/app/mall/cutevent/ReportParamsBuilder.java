/*
 * Builds a query-string fragment of device details in the form
 * &client=android&d_brand=X&d_model=Y, with brand and model taken from StatisticsReportUtil.
 */
package com.weltetia.app.mall.cutevent;

import com.weltetia.common.utils.StatisticsReportUtil;

/**
 *         设备信息请求参数
 */
public final class ReportParamsBuilder {
    static String getDeviceParams(ReportParamsBuilder builder) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("&client=android");
        buffer.append("&d_brand=").append(StatisticsReportUtil.getBrand());
        buffer.append("&d_model=").append(StatisticsReportUtil.getModel());
        return buffer.toString();
    }
}
