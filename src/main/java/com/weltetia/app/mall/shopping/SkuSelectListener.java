/*
 * Handles a sku change from CartChangeInfoDialog by storing the new id in ShopCartState and
 * reloading the cart.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.shopping.cartdialog.CartChangeInfoDialog;
import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.common.entity.cart.CartRequest;

class SkuSelectListener implements CartChangeInfoDialog.ChangeListener {
    final CartItemBase skuView;

    SkuSelectListener(CartItemBase skuView) {
        this.skuView = skuView;
    }

    @Override // com.weltetia.app.mall.shopping.cartdialog.CartChangeInfoDialog.ChangeListener
    public void onSkuChanged(String str) {
        // The id is kept in the shared singleton's lastGiftId. It is stored even when cartOperator
        // is null and no request goes out.
        ShopCartState.getInstance().lastGiftId = str;
        // The reload uses isEffect true and isNotify false, with its loading view in the item's
        // container, and -1 as the last argument.
        CartRequest cartRequest = new CartRequest();
        cartRequest.isEffect = true;
        cartRequest.isNotify = false;
        cartRequest.setLoadingViewRoot(this.skuView.getContainer());
        if (this.skuView.cartOperator != null) {
            this.skuView.cartOperator.requestCart(this.skuView.context.getHttpGroupWithNPSGroup(), this.skuView.context, cartRequest, -1);
        }
    }
}
