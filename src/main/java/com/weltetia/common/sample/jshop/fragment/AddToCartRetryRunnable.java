/*
 * Posts an AddToCartFailToastRunnable through mActivity.post; the toast runnable reads the
 * fragment back through this object's signFragment field.
 */
package com.weltetia.common.sample.jshop.fragment;

final class AddToCartRetryRunnable implements Runnable {

    final JShopSignFragment signFragment;

    AddToCartRetryRunnable(JShopSignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void run() {
        signFragment.mActivity.post(new AddToCartFailToastRunnable(this));
    }
}
