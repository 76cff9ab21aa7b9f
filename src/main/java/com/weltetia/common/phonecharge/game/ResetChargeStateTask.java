package com.weltetia.common.phonecharge.game;

final class ResetChargeStateTask implements Runnable {

    final GameDetailRequestListener requestListener;

    ResetChargeStateTask(GameDetailRequestListener gameDetailRequestListener) {
        this.requestListener = gameDetailRequestListener;
    }

    @Override
    public final void run() {
        this.requestListener.fragment.chargeActivity.submitButton.setEnabled(false);
        this.requestListener.fragment.submitEnabled = false;
        this.requestListener.fragment.delete_click.setVisibility(0);
        this.requestListener.fragment.charge_bean_layout.setEnabled(false);
        this.requestListener.fragment.phone_charge_bean_cb.setEnabled(false);
    }
}
