package com.weltetia.common.babel.view.view.floor;

import com.weltetia.common.babel.view.view.CountDownViewPro;

/**
 * 倒计时完成 (the pro floor)
 *
 */
class CountDownProFinishListener implements CountDownViewPro.FinishListener {

    final BabelCountDownViewPro view;

    CountDownProFinishListener(BabelCountDownViewPro view) {
        this.view = view;
    }

    @Override
    public void finish() {
        // Each finish moves clockStatus one step, C1 to C2, then C2 to C3. C3 and unknown values
        // stay as they are, but the countdown is still redrawn with them.
        if (view.floorEntity != null && view.floorEntity.countDown != null) {
            if ("C1".equals(view.floorEntity.countDown.clockStatus)) {
                view.floorEntity.countDown.clockStatus = "C2";
            } else if ("C2".equals(view.floorEntity.countDown.clockStatus)) {
                view.floorEntity.countDown.clockStatus = "C3";
            }
            view.updateCountDown(view.floorEntity.countDown, view.floorEntity.p_timeMillis);
        }
    }
}
