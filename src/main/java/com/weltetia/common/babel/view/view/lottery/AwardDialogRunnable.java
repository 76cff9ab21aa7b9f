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
            // The dialog is created on the first win and then reused. If the view is hidden, the
            // result is dropped but pendingAction is still cleared.
            if (callback.wheelView.resultDialog == null) {
                callback.wheelView.createDialog();
            }
            callback.wheelView.showResult(entity.promptMsg, entity.prizeType, entity.prizeName);
            callback.wheelView.resultDialog.show();
        }

        callback.wheelView.pendingAction = null;
    }
}
