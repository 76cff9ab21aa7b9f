package com.weltetia.common.phonecharge.game;

class ChargeDetailStartProgressTask implements Runnable {
    final ChargeDetailHttpCallback parent;

    ChargeDetailStartProgressTask(ChargeDetailHttpCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.submitButton.setEnabled(false);
        this.parent.activity.deleteView.setVisibility(0);
    }
}
