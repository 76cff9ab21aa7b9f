/*
 * Attaches the fragment's current productAdapter to productListView when run, replacing any
 * adapter the list held before.
 */
package com.weltetia.common.sample.jshop.fragment;

final class SetAdapterRunnable implements Runnable {

    final JShopSignFragment signFragment;

    SetAdapterRunnable(JShopSignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void run() {
        signFragment.productListView.setAdapter(signFragment.productAdapter);
    }
}
