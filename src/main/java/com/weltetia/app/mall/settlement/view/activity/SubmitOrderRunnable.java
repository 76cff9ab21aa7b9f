package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.presenter.OrderPresenter;
import com.weltetia.common.jump.OpenAppJumpController;

class SubmitOrderRunnable implements Runnable {
    final NewFillOrderActivity activity;

    SubmitOrderRunnable(final NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The order keeps its current usid unless the jump controller holds one, which replaces it
        // before submitting.
        if (OpenAppJumpController.usid != null) {
            this.activity.currentOrder.setUsid(OpenAppJumpController.usid);
        }
        ((OrderPresenter) this.activity.getPresenter()).submitOrder();
    }
}
