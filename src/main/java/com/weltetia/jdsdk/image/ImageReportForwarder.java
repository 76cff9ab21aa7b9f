/*
 * Receives Fresco's per-request image report and fans it out to three places. It writes a debug
 * log when Log.D is on, and calls the options' own report listener when one is set. It also sends
 * a StatsReporter entry when the global reporter has a listener with reporting enabled.
 */
package com.weltetia.jdsdk.image;

import com.facebook.imagepipeline.request.ImageRequest;
import com.jd.framework.network.StatsReporter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.corelib.utils.Log;

/**
 * 用来转发 Fresco ImageReportListener 回调 到 JD ImageReportListener，<br/>
 * 并在开启时上报图片加载耗时。
 */
final class ImageReportForwarder implements ImageRequest.ImageReportListener {

    final JDDisplayImageOptions displayOptions;

    ImageReportForwarder(JDDisplayImageOptions displayOptions) {
        this.displayOptions = displayOptions;
    }

    @Override
    public void report(String imageUri, int height, int width, int dataSpace, long realDataSpace, long realFrescoCostTime, int status) {
        if (Log.D) {
            Log.d(JDFrescoUtils.TAG, "imageUri = " + imageUri + ",size = " + height + ",width = " + width +
                    ",height = " + dataSpace + ",startTime = " + realDataSpace + ",endTime = " + realFrescoCostTime);
        }

        // The options' listener is looked up on each report and does not receive the status
        // argument.
        if (displayOptions.getImageReportListener() != null) {
            displayOptions.getImageReportListener().report(imageUri, height, width, dataSpace, realDataSpace, realFrescoCostTime);
        }

        if (StatsReporter.getInstance().getListener() != null && StatsReporter.getInstance().getListener().isReportEnabled()) {
            // The reported cost is realFrescoCostTime minus realDataSpace, cast to int. For
            // example, 1500 and 1200 give 300.
            StatsReporter.getInstance().reportImage(imageUri, status, 1, (int) (realFrescoCostTime - realDataSpace));
        }
    }
}
