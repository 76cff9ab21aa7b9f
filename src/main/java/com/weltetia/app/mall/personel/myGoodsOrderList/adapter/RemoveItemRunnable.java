/*
 * Removes the row at the DeleteResultListener's stored position from the adapter's orders list and
 * redraws the list.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

final class RemoveItemRunnable implements Runnable {
    final DeleteResultListener parent;

    RemoveItemRunnable(DeleteResultListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Because the argument is an int, this removes by index, not by object.
        this.parent.adapter.orders.remove(this.parent.position);
        this.parent.adapter.notifyDataSetChanged();
    }
}
