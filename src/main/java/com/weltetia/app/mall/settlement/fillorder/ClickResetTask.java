/*
 * Runnable that makes the bound view's submit button clickable again, and does nothing if that
 * button was never bound.
 */
package com.weltetia.app.mall.settlement.fillorder;

class ClickResetTask implements Runnable {

    final FillOrderView fillOrderView;

    ClickResetTask(FillOrderView fillOrderView) {
        this.fillOrderView = fillOrderView;
    }

    @Override
    public void run() {
        if (fillOrderView.submitButton != null) fillOrderView.submitButton.setClickable(true);
    }
}
