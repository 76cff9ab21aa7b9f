/*
 * Runnable that makes one bottom button clickable again, chosen by the index given at
 * construction. The index must fall inside the activity's bottomButtons array.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

final class OrderDetailEnableItemTask implements Runnable {
    
    final OrderDetailActivity activity;
    final int index;

    OrderDetailEnableItemTask(OrderDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public final void run() {
        if (!activity.bottomButtons[this.index].isClickable()) {
            activity.bottomButtons[this.index].setClickable(true);
        }
    }
}
