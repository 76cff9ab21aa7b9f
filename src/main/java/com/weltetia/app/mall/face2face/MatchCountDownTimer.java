package com.weltetia.app.mall.face2face;

import android.os.CountDownTimer;

/**
 * Counts the seconds in which more users may still join; at the end the send button takes its word
 * back and the search closes.
 */
final class MatchCountDownTimer extends CountDownTimer {
    final Face2FaceSelectActivity activity;

    MatchCountDownTimer(Face2FaceSelectActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.countText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        activity.countText.setText("");
        activity.updateSendButton();
        activity.matchTimeoutTask.run();
    }
}
