/*
 * Runs after a confirmed delete. It removes the entry at the stored position from the adapter's
 * orders and requests a refresh if the list becomes empty. It then recomputes item states, redraws
 * and loads the next page.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.corelib.utils.Log;

/**
 * Runs After order was deleted.
 * 
 */
final class RemoveOrderRunnable2 implements Runnable {

    final DeleteOrderClickListener outer;

    RemoveOrderRunnable2(DeleteOrderClickListener deleteOrderClickListener) {
        this.outer = deleteOrderClickListener;
    }

    @Override
    public final void run() {
        // Guards against a position past the end, for example index 5 in a 5-item list; the steps
        // after this block run either way.
        if (outer.adapter.orders != null && outer.position < outer.adapter.orders.size()) {
            // If delete succeeded, remove it from the list.
            try {
                outer.adapter.orders.remove(outer.position);
                // Calls onRefresh only when this removal emptied the list and a listener is set.
                if (outer.adapter.orders.size() == 0 && outer.adapter.listener != null) {
                    outer.adapter.listener.onRefresh();
                }
            } catch (Exception e) {
                if (Log.D)
                    e.printStackTrace();
            }
        }

        outer.adapter.findItemStates(true);
        outer.adapter.notifyDataSetChanged();

        // Called after every delete, whether or not an entry was removed.
        outer.adapter.loadNextPage();

    }

}
