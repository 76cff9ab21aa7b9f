/*
 * Forwards countdown timer events to a CountDownView: finish notifies the view's listener when one
 * is set, and each tick hands the hours-minutes-seconds array to the view.
 */
package com.weltetia.common.babel.view.view;

import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.jdsdk.utils.MyCountdownTimer;

final class CountDownViewTimerListener implements CountdownTimer.CountdownListener {
    final CountDownView countDownView;

    CountDownViewTimerListener(CountDownView view) {
        this.countDownView = view;
    }

    @Override
    public final boolean finish(MyCountdownTimer timer, long time, int id) {
        if (this.countDownView.listener != null) {
            this.countDownView.listener.finish();
        }

        return true;
    }

    @Override
    public final void changed(MyCountdownTimer timer, long time, long[] hms, int id) {
        // 0 is View.VISIBLE, so ticks are not drawn while the view is hidden or gone.
        if (this.countDownView.getVisibility() == 0) {
            CountDownView.access$6400(this.countDownView, hms);
        }

    }
}
