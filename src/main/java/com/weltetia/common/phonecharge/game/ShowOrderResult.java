/*
 * Posted with delay 500 after a successful order submit; calls requestPayInfo on the activity to
 * reload pay info.
 */
package com.weltetia.common.phonecharge.game;

final class ShowOrderResult implements Runnable {

    final SubmitOrderResponseHandler parent;


    ShowOrderResult(SubmitOrderResponseHandler handler) {
        this.parent = handler;
    }

    @Override
    public final void run() {
        this.parent.listener.activity.requestPayInfo();
    }
}
