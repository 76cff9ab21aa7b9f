/*
 * Passes an AddToCartFailToast to the fragment activity's post method; that runnable builds and
 * shows the failure toast.
 */
package com.weltetia.common.sample.jshop.fragment;

class AddToCartRunnable implements Runnable {
    final JShopSignFragment signFragment;

    AddToCartRunnable(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public void run() {
        signFragment.thisActivity.post(new AddToCartFailToast(this));
    }
}
