/*
 * Holds upload and reporting settings as public mutable fields, set to defaults by the no-argument
 * constructor, with getters for most of them and a toString joining every field.
 */
package com.weltetia.jdlogsys.model;

public class ReportConfig {

    public static final String TAG = ReportConfig.class.getSimpleName();
    public boolean autoUpload;
    public boolean realtimeReport;
    public long maxFileSize;
    public long maxFileCount;
    public int retryCount;
    public long reportInterval;
    public boolean enabled;

    public ReportConfig() {
        this.autoUpload = false;
        this.realtimeReport = false;
        // 5 * (1 << 10) evaluates to 5120.
        this.maxFileSize = 5 * (1 << 10);
        this.maxFileCount = 10;
        this.retryCount = 4;
        // 1 * 60 * 60 * 1000 evaluates to 3,600,000, one hour when read as milliseconds.
        this.reportInterval = 1 * 60 * 60 * 1000;
        this.enabled = false;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getAutoUpload() {
        return autoUpload;
    }

    public boolean getRealtimeReport() {
        return realtimeReport;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public long getMaxFileCount() {
        return maxFileCount;
    }

    public long getReportInterval() {
        return reportInterval;
    }

    /**
     * Field order is autoUpload, realtimeReport, maxFileSize, maxFileCount, retryCount,
     * reportInterval, enabled, so the defaults print as "false | false | 5120 | 10 | 4 | 3600000 |
     * false".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(autoUpload).append(" | ").append(realtimeReport).append(" | ").append(maxFileSize)
                .append(" | ")
                .append(maxFileCount).append(" | ").append(retryCount).append(" | ")
                .append(reportInterval).append(" | ").append(enabled);
        return sb.toString();
    }
}
