/*
 * Called when the wheel stops; it ignores the stop index and runs the action the draw response
 * left in the view's pendingAction.
 */
package com.weltetia.common.babel.view.view.lottery;

class WheelSpinEndListener implements LotteryWheel.OnPrizeResultListener {
    private final LotteryWheelView wheelView;

    WheelSpinEndListener(LotteryWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onPrizeResult(int index) {
        wheelView.runPendingAction();
    }
}
