/*
 * Forwards image-load reports, with URI, size, display dimensions and start and end times, to a
 * wrapped listener.
 */
package com.weltetia.common.utils;

import com.weltetia.app.util.image.listener.JDImageReportListener;

final class ReportListenerWrapper implements JDImageReportListener {
    final JDImageReportListener imageReportListener;

    ReportListenerWrapper(JDImageReportListener imageReportListener) {
        this.imageReportListener = imageReportListener;
    }

    @Override
    public final void report(String imageUri, int imageSize, int displayWidth, int displayHeight, long startTime, long endTime) {
        // A null wrapped listener is allowed; reports are then dropped.
        if (this.imageReportListener != null) {
            this.imageReportListener.report(imageUri, imageSize, displayWidth, displayHeight, startTime, endTime);
        }
    }
}
