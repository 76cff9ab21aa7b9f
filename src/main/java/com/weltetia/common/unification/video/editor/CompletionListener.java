/*
 * Handles the end of playback. When debug logging is on, it logs where the player stopped. Unless
 * function mode is 2, it then seeks back to the cut range's left edge.
 */
package com.weltetia.common.unification.video.editor;

import android.media.MediaPlayer;

import com.weltetia.sdk.oklog.OKLog;

class CompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoEditorActivity activity;

    CompletionListener(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (OKLog.D) {
            OKLog.d(VideoEditorActivity.TAG, "onCompletion Current:" + mp.getCurrentPosition());
        }
        // Rewind to the start of the cut range, except in function mode 2
        if (activity.functionControl != 2) {
            // The left progress is cast to int because MediaPlayer.seekTo takes whole
            // milliseconds, so any fraction is dropped.
            activity.mediaPlayer.seekTo((int) activity.cutView.getLeftProgress());
        }
    }
}
