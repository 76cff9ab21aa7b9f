package com.weltetia.common.phonecharge.game;

class ChargeDetailHideProgressTaskAfterParse implements Runnable {
    final ChargeDetailParseTask parent;

    ChargeDetailHideProgressTaskAfterParse(ChargeDetailParseTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.activity.deleteView.setVisibility(8);
    }
}
