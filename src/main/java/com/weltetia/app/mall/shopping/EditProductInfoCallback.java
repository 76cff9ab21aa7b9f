/*
 * Handles a SKU change picked in the change-info dialog. It records the new SKU id in the shared
 * ShopCartState singleton, then asks the cart requester to reload the cart with effect on and
 * notify off, using the item view's loading root.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.shopping.cartdialog.CartChangeInfoDialog;
import com.weltetia.app.mall.shopping.model.entity.CartSkuItem;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.common.entity.cart.CartRequest;

final class EditProductInfoCallback implements CartChangeInfoDialog.SkuChangeListener {
   final EditProductInfoClickListener owner;

   EditProductInfoCallback(EditProductInfoClickListener owner) {
      this.owner = owner;
   }

   public final void onSkuChanged(CartSkuItem cartSkuItem) {
      ShopCartState.getInstance().changedSkuId = cartSkuItem.skuId;
      CartRequest request = new CartRequest();
      request.setEffect(true);
      request.setNotify(false);
      request.setLoadingViewRoot(this.owner.fragment.getLoadingViewRoot());
      // Without a cart requester, the changed id is still recorded but no reload is sent.
      if (owner.fragment.cartRequester != null) {
         this.owner.fragment.cartRequester.requestCart(this.owner.fragment.context.getHttpGroupWithNPSGroup(), this.owner.fragment.context, request, -1);
      }

   }
}
