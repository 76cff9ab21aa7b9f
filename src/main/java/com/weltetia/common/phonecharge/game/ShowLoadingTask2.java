package com.weltetia.common.phonecharge.game;

final class ShowLoadingTask2 implements Runnable {

    final ChargeHttpListener httpListener;

    ShowLoadingTask2(ChargeHttpListener chargeHttpListener) {
        this.httpListener = chargeHttpListener;
    }

    @Override
    public final void run() {
        this.httpListener.fragment.phoneChargeActivity.submitButton.setEnabled(false);
        GameChargeFragment.setProcessing(this.httpListener.fragment, false);
        this.httpListener.fragment.delete_click.setVisibility(0);
    }
}
