/*
 * Removes the shielded shop's row by calling ShopDynamicAdapter2.removeItem with the position
 * stored in ShieldShopListener, which posts this task after a successful shield response.
 */
package com.weltetia.common.sample.jshop.fragment;

final class RemoveItemTask implements Runnable {
    final ShieldShopListener listener;

    RemoveItemTask(ShieldShopListener listener) {
        this.listener = listener;
    }

    public final void run() {
        ShopDynamicAdapter2.removeItem(this.listener.adapter, this.listener.pos);
    }
}
