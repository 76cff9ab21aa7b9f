package com.weltetia.common.phonecharge.game;

class ChargeDetailHideProgressTask implements Runnable {
    final ChargeDetailErrorTask parent;

    ChargeDetailHideProgressTask(ChargeDetailErrorTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.activity.refreshSubmitState();
        this.parent.parent.activity.deleteClickView.setVisibility(8);
    }
}
