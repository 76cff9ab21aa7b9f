/*
 * Fills the always-purchase list fragment from an OrderDataLoader result; the recommendations in
 * the result are ignored here.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.Product;

import java.util.ArrayList;

/**
 * Fills the purchase list fragment from its own load.
 */
final class PurchaseFragmentCallback implements OrderDataLoader.Callback {
    final MyAlwaysPurchasListFragment fragment;

    PurchaseFragmentCallback(MyAlwaysPurchasListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(ArrayList<Product> purchases, ArrayList<Product> recommends) {
        fragment.updateData(purchases);
    }

    @Override
    public void onFailed() {
        // On failure the fragment still gets a list, an empty one, so a failed load is handled
        // like a load with no purchases.
        fragment.updateData(new ArrayList<Product>());
    }
}
