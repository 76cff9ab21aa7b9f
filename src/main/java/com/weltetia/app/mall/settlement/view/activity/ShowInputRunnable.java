/*
 * Shows the soft keyboard when run, by calling the bind activity's showSoftInput.
 */
package com.weltetia.app.mall.settlement.view.activity;

/**
 * Shows the soft input board
 */
class ShowInputRunnable implements Runnable {

    final JDCardBindActivity activity;

    ShowInputRunnable(JDCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showSoftInput();
    }
}
