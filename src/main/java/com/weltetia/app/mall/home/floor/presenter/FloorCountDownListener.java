/*
 * Countdown callback that links a timer to one CountdownDrawable and its FloorAnimationManager.
 * Each tick writes zero-padded hours, minutes and seconds into the drawable, redraws it and
 * forwards the raw values to the manager. On finish it detaches the drawable from the manager and
 * asks the manager to refresh.
 */
package com.weltetia.app.mall.home.floor.presenter;

import com.weltetia.app.mall.utils.ui.view.CountdownDrawable;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

class FloorCountDownListener implements JDMiaoShaUtil.CountDownListener {

    final FloorAnimationManager presenter;
    final CountdownDrawable drawable;

    FloorCountDownListener(FloorAnimationManager animationManager, CountdownDrawable drawable) {
        presenter = animationManager;
        this.drawable = drawable;
    }

    @Override
    public boolean finish(MyCountdownTimer timer, long millisUntilFinished, int edition) {
        presenter.removeCountdown(drawable);
        presenter.onRefresh();
        return false;
    }

    @Override
    public void changed(MyCountdownTimer timer, long millisUntilFinished, long[] times, int edition) {
        if (times != null) {
            try {
                // times is read as hours, minutes and seconds at indices 0 to 2; a shorter array
                // throws, lands in the catch, and that tick is skipped.
                String hourTxt = times[0] + "";
                String minTxt = times[1] + "";
                String secondTxt = times[2] + "";
                // Single-digit values get a leading zero, so 7 becomes "07" while 12 stays "12".
                drawable.setHourText(hourTxt.length() <= 1 ? "0" + hourTxt : hourTxt);
                drawable.setMinuteText(minTxt.length() <= 1 ? "0" + minTxt : minTxt);
                drawable.setSecondText(secondTxt.length() <= 1 ? "0" + secondTxt : secondTxt);
                drawable.invalidateSelf();
                presenter.onCountdownTick(times);
            } catch (Exception e) {
                // Errors are swallowed and the stack trace is printed only when Log.D is set.
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }

    }
}
