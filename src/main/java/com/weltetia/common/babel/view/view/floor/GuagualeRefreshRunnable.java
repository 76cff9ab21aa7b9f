/*
 * Re-enables the scratch view and resets it for a new scratch; if the card has no scratch view
 * yet, it does nothing.
 */
package com.weltetia.common.babel.view.view.floor;

class GuagualeRefreshRunnable implements Runnable {
    final BabelChoujiangGuaguale guaguale;

    GuagualeRefreshRunnable(BabelChoujiangGuaguale guaguale) {
        this.guaguale = guaguale;
    }

    @Override
    public void run() {
        if (guaguale.guagualeView != null) {
            guaguale.guagualeView.enabled = true;

            guaguale.guagualeView.refresh();
        }
    }
}
