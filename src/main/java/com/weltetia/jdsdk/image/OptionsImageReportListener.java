/*
 * Logs each image load report when debug logging is on. It then forwards the same six values to
 * the report listener held by the display options, if one is set.
 */
package com.weltetia.jdsdk.image;

import com.facebook.imagepipeline.request.ImageRequest;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.corelib.utils.Log;

final class OptionsImageReportListener implements ImageRequest.ImageReportListener {

    final JDDisplayImageOptions options;

    OptionsImageReportListener(JDDisplayImageOptions options) {
        this.options = options;
    }

    @Override
    public void report(String url, int imageSize, int displaySize, int displayOriginSize, long executeDuration, long downloadDuration) {
        if (Log.D) Log.d(JDFrescoUtils.TAG, "imageUri = " + url + ",size = " + imageSize + ",width = " + displaySize + ",height = " + displayOriginSize + ",startTime = " + executeDuration + ",endTime = " + downloadDuration);
        // The options may carry no report listener, in which case only the log line is written.
        if (null != options.getImageReportListener()) {
            options.getImageReportListener().report(url, imageSize, displaySize, displayOriginSize, executeDuration, downloadDuration);
        }
    }
}
