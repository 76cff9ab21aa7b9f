/*
 * Shows the special-flow result stored on the input view, read when this runs rather than when it
 * was created.
 */
package com.weltetia.common.babel.view.view.floor;

class SpecialFlowUpdateRunnable implements Runnable {
    final SpecialFlowListener listener;

    SpecialFlowUpdateRunnable(SpecialFlowListener listener) {
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.inputView.showSignResult(this.listener.inputView.specialFlow);
    }
}
