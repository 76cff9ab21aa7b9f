/*
 * When a countdown ends, advances the floor's clock status by one step and rebinds the countdown
 * with the floor's p_timeMillis.
 */
package com.weltetia.common.babel.view.view;

final class CountDownFinishListener implements CountDownView.OnFinishListener {
    final BabelCountDownView view;

    CountDownFinishListener(BabelCountDownView babelCountDownView) {
        this.view = babelCountDownView;
    }

    @Override
    public void finish() {
        if ((view.floorEntity == null) || (view.floorEntity.countDown == null)) {
            return;
        }
        // 下次进行状态切换
        if ("C1".equals(view.floorEntity.countDown.clockStatus)) {
            view.floorEntity.countDown.clockStatus = "C2";
        } else if ("C2".equals(view.floorEntity.countDown.clockStatus)) {
            view.floorEntity.countDown.clockStatus = "C3";
        }
        view.bindCountDown(view.floorEntity.countDown, view.floorEntity.p_timeMillis);
    }
}
