/*
 * Applies a filter result on the UI thread. Success marks the edit done and records the new output
 * path, while failure deletes the output and reports a filter error.
 */
package com.weltetia.common.unification.video.editor;

import com.weltetia.common.R;
import com.weltetia.common.unification.video.VideoUtil;

import java.io.File;

class FilterResultRunnable implements Runnable {

    final FilterResultListener outer;
    final boolean success;
    final String outFileName;

    FilterResultRunnable(FilterResultListener outer, boolean success, String outFileName) {
        this.outer = outer;
        this.success = success;
        this.outFileName = outFileName;
    }

    @Override
    public void run() {
        if (success) {
            outer.activity.isEditorSuccess = true;
            outer.activity.isSave = false;
            // The input is removed only when it is neither the source video nor the output. For
            // example, input clip.mp4, source src.mp4 and output out.mp4 deletes clip.mp4.
            if (!outer.fileName.equals(outer.activity.videoPath) && !outer.fileName.equals(outFileName)) {
                new File(outer.fileName).delete();
            }
            outer.activity.outEditFileName = outFileName;
        } else {
            outer.activity.isEditorFailed = true;
            outer.activity.isSave = false;
            VideoUtil.deleteFile(outFileName);
            outer.activity.editorFailed(outer.activity.getString(R.string.video_add_filter_failed));
        }
    }
}
