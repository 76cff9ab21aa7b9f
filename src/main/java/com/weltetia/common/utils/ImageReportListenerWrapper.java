package com.weltetia.common.utils;

import com.weltetia.app.util.image.listener.JDImageReportListener;

/**
 * Passes reports on to the wrapped listener. When the listener is null, reports are dropped.
 */
final class ImageReportListenerWrapper implements JDImageReportListener {
    final JDImageReportListener listener;

    ImageReportListenerWrapper(JDImageReportListener jDImageReportListener) {
        this.listener = jDImageReportListener;
    }

    @Override
    public void report(String str, int i, int i2, int i3, long j, long j2) {
        JDImageReportListener jDImageReportListener = this.listener;
        if (jDImageReportListener != null) {
            jDImageReportListener.report(str, i, i2, i3, j, j2);
        }
    }
}
