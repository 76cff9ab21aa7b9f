/*
 * Passes a click on a cart SKU's view to handleSkuClick on the item view, unless isRepeatClick
 * reports the click as a repeat.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseSku;

final class SkuActionClickListener implements View.OnClickListener {
   final CartSkuItemView fragment;
   final CartResponseSku sku;

   SkuActionClickListener(CartSkuItemView fragment, CartResponseSku sku) {
      this.fragment = fragment;
      this.sku = sku;
   }

   public final void onClick(View view) {
      if (!this.fragment.isRepeatClick()) {
         this.fragment.handleSkuClick(this.sku);
      }

   }
}
