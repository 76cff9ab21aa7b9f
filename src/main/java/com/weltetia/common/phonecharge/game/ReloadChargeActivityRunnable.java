/*
 * Posted when the config request fails: requests pay info straight away, so the page goes on
 * without parsing config.
 */
package com.weltetia.common.phonecharge.game;

class ReloadChargeActivityRunnable implements Runnable {
    final ChargeHttpGroupListener listener;

    ReloadChargeActivityRunnable(ChargeHttpGroupListener httpGroupListener) {
        this.listener = httpGroupListener;
    }

    @Override
    public void run() {
        this.listener.chargeActivity.requestPayInfo();
    }

}
