/*
 * Tells the fragment's productAdapter that its data changed, which refreshes any list the adapter
 * is attached to, such as productListView after SetAdapterRunnable.
 */
package com.weltetia.common.sample.jshop.fragment;

final class NotifyAdapterChangedRunnable implements Runnable {

    final JShopSignFragment signFragment;

    NotifyAdapterChangedRunnable(JShopSignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void run() {
        this.signFragment.productAdapter.notifyDataSetChanged();
    }
}
