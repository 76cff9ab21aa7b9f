/*
 * Removes one order from OrderListAdapter2, recomputes item states, redraws the list, and asks the
 * listener to refresh once the list is empty.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

final class RemoveOrderRunnable implements Runnable {
    final int position;
    final OrderListAdapter2 owner;

    RemoveOrderRunnable(OrderListAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        // position was captured when this runnable was made, so the list must not have shifted
        // since, or a different item is removed.
        this.owner.orders.remove(this.position);
        this.owner.findItemStates(true);
        this.owner.notifyDataSetChanged();
        if ((this.owner.orders.size() == 0) && (this.owner.listener != null)) {
            this.owner.listener.onRefresh();
        }
    }
}
