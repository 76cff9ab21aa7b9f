/*
 * Updates the recording timer label and the circular progress from one progress message. The
 * activity's handler posts it to the main looper when it receives RECORD_PROGRESS.
 */
package com.weltetia.common.unification.video.recorder;

import android.os.Message;

class ProgressUpdateRunnable implements Runnable {

    final VideoRecorderActivity activity;
    final Message msg;

    ProgressUpdateRunnable(VideoRecorderActivity activity, Message msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
       VideoRecorderActivity thisActivity = activity;
       int time = msg.arg1;
       // The millisecond gap to currentTime is rounded up to whole seconds. For example, 2300
       // shows 3, 3000 shows 3 and 0 shows 0.
       if ((time - thisActivity.currentTime)%1000 != 0 && (time-thisActivity.currentTime) >= 0) {
           int second = (time - thisActivity.currentTime) / 1000 + 1;
           thisActivity.timeTv.setText(second + "");
       } else {
           int second = (time - thisActivity.currentTime) / 1000;
           thisActivity.timeTv.setText(second + "");
       }
       // Progress is currentTime as a share of time, scaled to the view's maximum, which
       // contimueInitData sets to recordMaxTime × 10.
       int progress = (int) (thisActivity.progressView.getMaxProgress() * 1.0 / time
               * thisActivity.currentTime);
       thisActivity.progressView.setProgress(progress);
   }
}
