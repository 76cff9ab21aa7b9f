/*
 * Turns the modify screen's confirm button back on if it is off, undoing the disable that
 * ModifySubmitClickListener applies on each tap.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

final class EnableSubmitRunnable implements Runnable {
    final OrderModifyActivity activity;

    EnableSubmitRunnable(OrderModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.confirmButton.isEnabled()) {
            activity.confirmButton.setEnabled(true);
        }
    }

}
