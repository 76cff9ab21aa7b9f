/*
 * Forwards a filter run's result to the UI thread as a FilterResultRunnable, together with the
 * input file name the listener was built with.
 */
package com.weltetia.common.unification.video.editor;

import com.weltetia.common.unification.filter.video.ExtractDecodeEditEncodeMux;

/**
 * 滤镜的ResultListener
 */
class FilterResultListener implements ExtractDecodeEditEncodeMux.ResultListener {

    final VideoEditorActivity activity;
    final String fileName;

    FilterResultListener(VideoEditorActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onResult(boolean success, String outFileName, String message) {
        // runOnUiThread keeps the activity's state changes on the UI thread; the message argument
        // is not passed on.
        activity.runOnUiThread(new FilterResultRunnable(this, success, outFileName));
    }
}
