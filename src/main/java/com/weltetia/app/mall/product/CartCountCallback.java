package com.weltetia.app.mall.product;

import com.weltetia.app.mall.utils.ProductActionHelper;

/**
 * After the bottom bar's add-to-cart: the cart's count shows again.
 */
final class CartCountCallback implements ProductActionHelper.Callback {
    final BottomBarHolder holder;

    CartCountCallback(BottomBarHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onActionEnd(boolean success) {
        holder.refresh();
    }
}
