/*
 * Forwards image load reports to a wrapped listener and drops them when that listener is null.
 * Each report carries the image size, the display dimensions and the start and end times.
 */
package com.weltetia.common.utils;

import com.weltetia.app.util.image.listener.JDImageReportListener;

final class ImageReportListenerWrapper implements JDImageReportListener {
    final JDImageReportListener listener;

    ImageReportListenerWrapper(JDImageReportListener listener) {
        this.listener = listener;
    }

    @Override
    public void report(String imageUri, int imageSize, int displayWidth, int displayHeight, long startTime, long endTime) {
        JDImageReportListener jDImageReportListener = this.listener;
        if (jDImageReportListener != null) {
            jDImageReportListener.report(imageUri, imageSize, displayWidth, displayHeight, startTime, endTime);
        }
    }
}
