/*
 * Runnable that runs after a shop search page arrives. When the loader holds products, it moves
 * focus from the keyword input to the shop list. When the response's shops and the loader's list
 * are both null or empty, it shows the empty view in place of the list.
 */
package com.weltetia.common.sample;

import com.weltetia.common.sample.json.ShopList;

final class ProductListRunnable implements Runnable {
    final ShopList response;
    final ShopSearchPageLoader owner;

    ProductListRunnable(ShopSearchPageLoader shopSearchPageLoader, ShopList shopList) {
        owner = shopSearchPageLoader;
        response = shopList;
    }

    @Override
    public final void run() {
        if (owner.getAllProductList() != null && owner.getAllProductList().size() > 0) {
            owner.activity.keywordInput.clearFocus();
            owner.activity.shopListView.requestFocus();
        }
        // Both must be empty, so an empty later page keeps earlier results visible.
        if ((response.shops == null || response.shops.size() <= 0) && (owner.getAllProductList() == null || owner.getAllProductList().size() <= 0)) {
            owner.activity.emptyView.setVisibility(0);
            owner.activity.shopListView.setVisibility(8);
        }
    }
}
