/*
 * Opens the product for a cart SKU by calling onProductClick with true. Clicks flagged by
 * isRepeatClick, or made while clicksLocked is set, are ignored.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.corelib.utils.Log;

final class ProductImageClickListener implements View.OnClickListener {
   final CartSkuItemView fragment;
   final CartResponseSku sku;

   ProductImageClickListener(CartSkuItemView fragment, CartResponseSku sku) {
      this.fragment = fragment;
      this.sku = sku;
   }

   public final void onClick(View view) {
      // isRepeatClick is evaluated first, so clicksLocked is read only when the click is not a
      // repeat.
      if (!this.fragment.isRepeatClick() && !this.fragment.clicksLocked) {
         if (Log.D) {
            Log.d("CartItemBase", " loadProductImage ---> onClick : " + this.sku.getName());
         }

         this.fragment.onProductClick(this.sku, true);
      }

   }
}
