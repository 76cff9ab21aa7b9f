/*
 * Feeds countdown ticks from CountdownTimer into the JshopMiaoShaTimeView's countDownDrawable as
 * hour, minute and second strings, then redraws it. On finish it shows 00:00:00 and calls
 * JshopMiaoShaTimeView.access$6400 on the view.
 */
package com.weltetia.common.sample.jshop.ui;

import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

/**
 * 倒计时回调
 */
final class MiaoShaTimeCallback implements CountdownTimer.CountdownListener {

    final JshopMiaoShaTimeView timeView;

    MiaoShaTimeCallback(final JshopMiaoShaTimeView timeView) {
        this.timeView = timeView;
    }

    @Override
    public void changed(MyCountdownTimer timer, long remain, long[] currentTime, int invisibleCount) {
        if (currentTime != null) {
            try {
                String hour = "" + currentTime[0];
                String minute = "" + currentTime[1];
                String second = "" + currentTime[2];
                // Single-digit values get a leading zero, so [5, 7, 30] becomes "05", "07", "30";
                // values of two or more digits are kept as they are.
                if (hour.length() <= 1) {
                    hour = "0" + hour;
                }
                if (minute.length() <= 1) {
                    minute = "0" + minute;
                }
                if (second.length() <= 1) {
                    second = "0" + second;
                }
                timeView.countDownDrawable.setHour(hour);
                timeView.countDownDrawable.setMinute(minute);
                timeView.countDownDrawable.setSecond(second);
                timeView.countDownDrawable.invalidateSelf();
            } catch (final Exception e) {
                // An array shorter than three entries or a missing drawable ends up here; the
                // trace prints only when Log.D is set.
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean finish(MyCountdownTimer timer, long remain, int invisibleCount) {
        timeView.countDownDrawable.setHour("00");
        timeView.countDownDrawable.setMinute("00");
        timeView.countDownDrawable.setSecond("00");
        timeView.countDownDrawable.invalidateSelf();
        JshopMiaoShaTimeView.access$6400(timeView);
        return false;
    }
}
