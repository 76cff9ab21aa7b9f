/*
 * Receives the outcome of a cut. Success stores the new file's path and flags the edit as done,
 * while failure removes the output file and reports a cut error through the activity.
 */
package com.weltetia.common.unification.video.editor;

import com.weltetia.common.R;
import com.weltetia.common.unification.video.VideoUtil;

class CutClipListener implements VideoClip.ClipFinishListener {

    final VideoEditorActivity activity;

    CutClipListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClipSuccess(String filePath) {
        activity.outEditFileName = filePath;
        activity.isEditorSuccess = true;
        // isSave is cleared on both outcomes, so either result resets it.
        activity.isSave = false;
    }

    @Override
    public void onClipFailed(String filePath) {
        activity.isEditorFailed = true;
        activity.isSave = false;
        // The output from the failed cut is deleted before the error is shown.
        VideoUtil.deleteFile(filePath);
        activity.editorFailed(activity.getString(R.string.video_cut_failed));
    }
}
