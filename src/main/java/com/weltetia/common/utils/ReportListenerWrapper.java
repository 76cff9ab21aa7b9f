package com.weltetia.common.utils;

import com.weltetia.app.util.image.listener.JDImageReportListener;

/**
 * Forwards image reports to the wrapped listener. With a null listener, reports do nothing.
 */
final class ReportListenerWrapper implements JDImageReportListener {
    final JDImageReportListener imageReportListener;

    ReportListenerWrapper(JDImageReportListener jDImageReportListener) {
        this.imageReportListener = jDImageReportListener;
    }

    @Override
    public final void report(String str, int i, int i2, int i3, long j, long j2) {
        if (this.imageReportListener != null) {
            this.imageReportListener.report(str, i, i2, i3, j, j2);
        }
    }
}
