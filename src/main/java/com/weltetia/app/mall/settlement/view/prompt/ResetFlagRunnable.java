/*
 * Re-arms ConfirmClickListener by clearing its clicked flag; a new one is posted with a 3000 ms
 * delay on each accepted tap.
 */
package com.weltetia.app.mall.settlement.view.prompt;

class ResetFlagRunnable implements Runnable {
    final ConfirmClickListener confirmClick;

    ResetFlagRunnable(ConfirmClickListener confirmListener) {
        confirmClick = confirmListener;
    }

    public void run() {
        confirmClick.clicked = false;
    }
}
