/*
 * Posted to the view's handler after a successful draw response, it passes the returned chances
 * count to the view's chances listener, and does nothing when no listener is set.
 */
package com.weltetia.common.babel.view.view.lottery;

import com.weltetia.common.babel.model.entity.GuagualeAwardEntity;

class ChancesUpdateRunnable implements Runnable {
    private final AwardRequestCallback callback;
    private final GuagualeAwardEntity entity;

    ChancesUpdateRunnable(AwardRequestCallback callback, GuagualeAwardEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void run() {
        // 更新剩余次数
        if (callback.wheelView.chancesListener != null) {
            callback.wheelView.chancesListener.onChancesChanged(entity.chances);
        }
    }
}
