/*
 * Runnable with a flag fixed at construction. When the flag is false it clears focus from the
 * address detail field; when it is true it leaves focus alone.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

final class OrderModifyFocusClearTask implements Runnable {
    
    final OrderModifyActivity activity;
    final boolean shown;

    OrderModifyFocusClearTask(OrderModifyActivity activity, boolean shown) {
        this.activity = activity;
        this.shown = shown;
    }

    @Override
    public final void run() {
        if (!shown) {
            activity.addressDetailEdit.clearFocus();
        }
    }
}
