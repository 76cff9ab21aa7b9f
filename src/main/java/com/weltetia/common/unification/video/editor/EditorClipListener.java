/*
 * Receives the outcome of a clip step. A produced file goes on to addFilter, while a failure
 * deletes the output and reports a cut error through the activity.
 */
package com.weltetia.common.unification.video.editor;

import com.weltetia.common.R;
import com.weltetia.common.unification.video.VideoUtil;
import com.weltetia.sdk.oklog.OKLog;

class EditorClipListener implements VideoClip.ClipFinishListener {

    final VideoEditorActivity activity;

    EditorClipListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClipSuccess(String filePath) {
        if (OKLog.D) {
            OKLog.d(VideoEditorActivity.TAG, "onClipSuccess path:" + filePath);
        }
        // The flag is true when the clip wrote a new file and false when the returned path is the
        // source video itself; a path equal to videoPath passes false.
        activity.addFilter(filePath, !filePath.equals(activity.videoPath));
    }

    @Override
    public void onClipFailed(String filePath) {
        activity.isEditorFailed = true;
        activity.isSave = false;
        VideoUtil.deleteFile(filePath);
        activity.editorFailed(activity.getString(R.string.video_cut_failed));
    }
}
