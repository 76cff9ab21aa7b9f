/*
 * Applies one recording progress report on the UI side. It shows the elapsed time, stores it as
 * the clip length, unlocks finishing past ten seconds, and finishes the recording automatically
 * past 180 seconds.
 */
package com.weltetia.app.mall.unifiedcontrol.recoder;

import android.view.View;

import com.weltetia.app.mall.R;

class TimeUpdateRunnable implements Runnable {

    final long elapsedTime;

    final RecoderActivity activity;

    TimeUpdateRunnable(RecoderActivity activity, long elapsedTime) {
        this.activity = activity;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public void run() {
        long[] timeArray = activity.toHMS(elapsedTime);
        activity.setDateDrawable(timeArray);

        // Update the total time
        activity.playedTime = elapsedTime;

        // Check if recording can be finished
        if (!activity.finishEnabled && elapsedTime > 10000) {
            // finishEnabled makes this switch happen only once; isStop makes the next start click
            // finish the recording instead of starting it again.
            activity.hintText.setVisibility(View.INVISIBLE);
            activity.startButton.setImageResource(R.drawable.record_finish_usable);
            activity.startButton.setClickable(true);
            activity.isStop = true;
            activity.finishEnabled = true;
        }

        // Auto-finish recording after 180 seconds
        if (elapsedTime > 180000) {
            // This limit matches the /03:00 that initView shows next to the clock.
            activity.finishRecording();
        }
    }
}
