/*
 * Run by ShieldShopClickListener when the user is logged out; after login it reloads the
 * fragment's data with loadData("") and sends no shield request.
 */
package com.weltetia.common.sample.jshop.fragment;

final class ShieldLoginTask implements Runnable {
    final ShieldShopClickListener clickListener;

    ShieldLoginTask(ShieldShopClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void run() {
        this.clickListener.adapter.holder.fragment.loadData("");
    }
}
