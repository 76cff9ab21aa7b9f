/*
 * Click handler for the start control; each tap calls start on the lottery wheel view with no
 * checks of its own.
 */
package com.weltetia.common.babel.view.view.lottery;

import android.view.View;

class StartSpinClickListener implements View.OnClickListener {
    private final LotteryWheelView wheelView;

    StartSpinClickListener(LotteryWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onClick(View view) {
        wheelView.start();
    }
}
