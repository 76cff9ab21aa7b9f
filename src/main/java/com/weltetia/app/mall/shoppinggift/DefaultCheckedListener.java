/*
 * Keeps the gift activity it was built for as a ShoppingEngine.ShoppingCallback, and declares no
 * methods besides its constructor.
 */
package com.weltetia.app.mall.shoppinggift;

import com.weltetia.app.mall.shopping.engine.ShoppingEngine;

/**
 * The gift page's shopping callback.
 */
final class DefaultCheckedListener implements ShoppingEngine.ShoppingCallback {
    final GiftShoppingActivity activity;

    DefaultCheckedListener(GiftShoppingActivity activity) {
        this.activity = activity;
    }
}
