/*
 * Bridges countdown timer callbacks to a drawable clock and a presenter. Each tick writes
 * zero-padded hour, minute and second text into the drawable, redraws it and forwards the split
 * times to the presenter. The finish callback resets the view and asks the presenter to refresh.
 */
package com.weltetia.app.mall.home.floor.countdown;

import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.app.mall.utils.ui.view.CountdownDrawable;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

final class CountdownListener implements CountdownTimer.CountdownListener {

    final PanicFloorModel presenter;
    final CountdownDrawable view;

    CountdownListener(PanicFloorModel presenter, CountdownDrawable view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final boolean finish(MyCountdownTimer timer, long totalTime, int timeType) {

        PanicFloorModel.resetView(view);
        this.presenter.onRefresh();

        return false;
    }

    @Override
    public final void changed(MyCountdownTimer timer, long totalTime, long[] splitTimes, int timeType) {
        if (splitTimes == null) {
            return;
        }
        try {
            // Expects at least three entries in the order hours, minutes, seconds; a shorter array
            // throws inside the try and that tick is dropped.
            String hours = "" + splitTimes[0];
            String minutes = "" + splitTimes[1];
            String seconds = "" + splitTimes[2];
            // Single digits get a leading zero, so 7 becomes "07" while 12 stays "12".
            hours = hours.length() <= 1 ? ("0" + hours) : hours;
            minutes = minutes.length() <= 1 ? ("0" + minutes) : minutes;
            seconds = seconds.length() <= 1 ? ("0" + seconds) : seconds;
            this.view.setHourText(hours);
            this.view.setMinuteText(minutes);
            this.view.setSecondText(seconds);
            this.view.invalidateSelf();
            this.presenter.onCountdown(splitTimes);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
