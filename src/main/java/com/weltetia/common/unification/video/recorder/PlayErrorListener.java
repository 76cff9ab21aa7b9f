/*
 * Reports a failure while the recorded clip plays back. On error it logs the two codes in debug
 * builds and shows a toast through the activity held by the given ShowPlaybackRunnable.
 */
package com.weltetia.common.unification.video.recorder;

import android.media.MediaPlayer;

import com.weltetia.common.R;
import com.weltetia.common.unification.video.VideoToast;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.oklog.OKLog;

class PlayErrorListener implements MediaPlayer.OnErrorListener {

    final ShowPlaybackRunnable runnable;

    PlayErrorListener(ShowPlaybackRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean onError(MediaPlayer mp, int arg1, int arg2) {
    	if(OKLog.D){
    		OKLog.d(VideoRecorderActivity.TAG, "video onError-->" + arg1 + "  " + arg2);
    	}
    	VideoToast.showToast(runnable.activity, runnable.activity.getResources().getString(R.string.video_play_error),
    	    DPIUtil.dip2px(170));
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
