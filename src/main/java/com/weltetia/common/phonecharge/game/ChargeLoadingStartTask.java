package com.weltetia.common.phonecharge.game;

class ChargeLoadingStartTask implements Runnable {
    final PayOrderHttpListener owner;

    ChargeLoadingStartTask(PayOrderHttpListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.submitButton.setEnabled(false);
        this.owner.activity.deleteClickView.setVisibility(0);
    }
}
