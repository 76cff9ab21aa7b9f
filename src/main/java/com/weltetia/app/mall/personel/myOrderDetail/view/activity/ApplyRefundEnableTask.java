/*
 * Runnable that turns the refund form's submit button back on; it touches a view, so it must run
 * on the UI thread.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

final class ApplyRefundEnableTask implements Runnable {
    
    final ApplyForRefundActivity activity;

    ApplyRefundEnableTask(ApplyForRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.submitButton.setEnabled(true);
    }
}
