/*
 * Resumes playback through videoStart each time the player reports a finished seek, and logs the
 * event when debug output is on.
 */
package com.weltetia.common.unification.video.editor;

import android.media.MediaPlayer;

import com.weltetia.sdk.oklog.OKLog;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final VideoEditorActivity activity;

    SeekCompleteListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (OKLog.D) {
            OKLog.d(VideoEditorActivity.TAG, "setOnSeekCompleteListener");
        }
        activity.videoStart();
    }
}
