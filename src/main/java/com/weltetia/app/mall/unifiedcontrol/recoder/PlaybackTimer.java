/*
 * Countdown that drives the time display during playback and shares state with RecoderActivity. It
 * reads playedTime and writes playbackProgress, so that a resumed playback can size its next
 * countdown, and it restores the play button when the countdown ends.
 */
package com.weltetia.app.mall.unifiedcontrol.recoder;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class PlaybackTimer extends MyCountdownTimer {

    final RecoderActivity activity;

    PlaybackTimer(RecoderActivity activity, long millisInFuture, long countDownInterval, int what) {
        super(millisInFuture, countDownInterval, what);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished, int what) {
        // The timer was started with playedTime - playbackProgress, so this recovers the absolute
        // position. For example, a 20000 ms clip resumed at 5000 ms starts with 15000 remaining,
        // which gives 5000.
        long elapsed = activity.playedTime - millisUntilFinished;
        if (elapsed > activity.playedTime) {
            elapsed = activity.playedTime;
        }

        long[] time = activity.toHMS(elapsed);
        activity.setDateDrawable(time);
        activity.playbackProgress = elapsed;
    }

    @Override
    public void onFinish(int what) {
        // Shows the full length and makes the play button clickable again, so another click can
        // start over.
        long[] time = activity.toHMS(activity.playedTime);
        activity.setDateDrawable(time);
        activity.playButton.setImageResource(R.drawable.record_play);
        activity.playButton.setClickable(true);
        activity.isPause = false;
    }
}
