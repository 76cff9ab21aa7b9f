/*
 * Runnable posted by FillOrderSoftInputListener after the keyboard hides; it reaches the activity
 * through that listener and disables the footer's submit button.
 */
package com.weltetia.app.mall.settlement.view.activity;

class SoftInputHideTask implements Runnable {
    final FillOrderSoftInputListener softInputListener;

    SoftInputHideTask(FillOrderSoftInputListener listener) {
        this.softInputListener = listener;
    }

    @Override
    public void run() {
        this.softInputListener.fillOrderActivity.getFooterView().setSubmitEnabled(false);
    }
}
