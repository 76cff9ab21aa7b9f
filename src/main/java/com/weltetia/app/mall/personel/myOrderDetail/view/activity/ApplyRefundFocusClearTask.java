/*
 * Runnable with a flag fixed at construction. When the flag is false it clears focus from the
 * contact and phone fields; when it is true it does nothing.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

final class ApplyRefundFocusClearTask implements Runnable {
    
    final ApplyForRefundActivity activity;
    final boolean shown;

    ApplyRefundFocusClearTask(ApplyForRefundActivity activity, boolean shown) {
        this.activity = activity;
        this.shown = shown;
    }

    @Override
    public final void run() {
        if (!shown) {
            activity.contactEdit.clearFocus();
            activity.phoneEdit.clearFocus();
        }
    }
}
