package com.weltetia.common.sample.jshop.ui;

import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * Each tick writes the remaining hours, minutes and seconds, two digits each, into the time view's
 * drawable; the end of the countdown tells the view's finish listener.
 */
final class CountdownTickListener implements JDMiaoShaUtil.CountDownListener {
    final JshopMiaoShaTimeView timeView;

    CountdownTickListener(JshopMiaoShaTimeView timeView) {
        this.timeView = timeView;
    }

    @Override
    public boolean finish(MyCountdownTimer timer, long millis, int what) {
        timeView.notifyFinish();
        return true;
    }

    @Override
    public void changed(MyCountdownTimer timer, long millis, long[] hms, int what) {
        if (hms == null || hms.length < 3) {
            return;
        }
        timeView.countdownDrawable.setHourText(twoDigits(hms[0]));
        timeView.countdownDrawable.setMinuteText(twoDigits(hms[1]));
        timeView.countdownDrawable.setSecondText(twoDigits(hms[2]));
        timeView.countdownDrawable.invalidateSelf();
    }

    private static String twoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
