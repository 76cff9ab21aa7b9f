package com.weltetia.common.babel.view.view.lottery;

import com.weltetia.common.babel.model.entity.GuagualeAwardEntity;

class AwardDialogRunnable implements Runnable {
    private final AwardRequestCallback callback;
    private final GuagualeAwardEntity entity;

    AwardDialogRunnable(AwardRequestCallback callback, GuagualeAwardEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void run() {
        if (callback.wheelView.isShow) {
            // Each win builds its dialog, whose button follows the prize type. If the view is
            // hidden, the result is dropped but pendingAction is still cleared.
            callback.wheelView.showResultDialog(entity.prizeType);
            callback.wheelView.updateDialogContent(entity.promptMsg, entity.prizeId, entity.prizeType, entity.prizeName);
            callback.wheelView.resultDialog.show();
        }

        callback.wheelView.pendingAction = null;
    }
}
