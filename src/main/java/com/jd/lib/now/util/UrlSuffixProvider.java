package com.jd.lib.now.util;

import com.weltetia.common.utils.StatisticsReportUtil;

/**
 * 来点插件网页地址的后缀：带查询串的地址在加载前补上客户端参数（与页面 UserAgent 中的字段相同）。
 */
public class UrlSuffixProvider {

    /** "&client=android&clientVersion=..&uuid=..", appended to a url that already has a "?". */
    public static String getSuffix() {
        return "&client=android&clientVersion=" + StatisticsReportUtil.getSoftwareVersionName()
                + "&uuid=" + StatisticsReportUtil.readDeviceUUID();
    }
}
