package com.weltetia.common.sample.jshop.fragment;

/**
 * Posted on the first show inside JshopDynaFragmentActivity: loads the first page.
 */
final class ProductLoadCallback implements Runnable {
    final JShopDynamicFragment fragment;

    ProductLoadCallback(JShopDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadData("");
    }
}
