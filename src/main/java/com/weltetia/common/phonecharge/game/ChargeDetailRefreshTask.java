/*
 * Delayed step queued after parsing that recomputes the activity's submit button state.
 */
package com.weltetia.common.phonecharge.game;

class ChargeDetailRefreshTask implements Runnable {
    final ChargeDetailParseTask parent;

    ChargeDetailRefreshTask(ChargeDetailParseTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.activity.updateSubmitState();
    }
}
