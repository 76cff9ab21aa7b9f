/*
 * One tick of a timer-driven progress bar: raises progress by one, capped at the bar's max, and
 * updates the drawn width.
 */
package com.weltetia.app.mall.home.shakeandshow;

import java.util.TimerTask;

/**
 * 进度条的一步：进度加一，进度条右端随之前移并重画；到最大值时停止。
 */
class ProgressTimerTask extends TimerTask {

    final ProgressBarWithAlphaBgAndRoundCorner bar;

    ProgressTimerTask(ProgressBarWithAlphaBgAndRoundCorner bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        int progress = Math.min(bar.getProgress() + 1, bar.getMax());
        bar.setProgress(progress);
        // Example: radius 10, progressUnit 2 and progress 5 give a drawnWidth of 20.
        bar.drawnWidth = bar.radius + progress * bar.progressUnit;
        // postInvalidate is used because a TimerTask runs on the timer's thread, not the UI
        // thread.
        bar.postInvalidate();
        if (progress >= bar.getMax()) {
            bar.stop();
        }
    }
}
