/*
 * Timer tied to a recommendation view holder. When its countdown ends it hides the given text view
 * and calls the holder's access$4300 with false; ticks do nothing.
 */
package com.weltetia.common.recommend.forlist;

import android.os.CountDownTimer;
import android.widget.TextView;

final class RecommendCountDownTimer extends CountDownTimer {
    final RecommendViewHolder holder;
    final TextView countdownText;

    RecommendCountDownTimer(RecommendViewHolder holder, long j, long j2, TextView textView) {
        // Always counts down 10 s in 1 s steps; the passed durations are ignored.
        super(10000L, 1000L);
        this.holder = holder;
        this.countdownText = textView;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // 8 is View.GONE, so the text also stops taking layout space.
        this.countdownText.setVisibility(8);
        RecommendViewHolder.access$4300(this.holder, false);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }
}
