/*
 * Forwards a click to the holder's product image through performClick, so whatever listener that
 * image has handles it.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class ProxyDetailClickListener implements View.OnClickListener {
   final CartSkuItemView fragment;
   final CartItemViewHolder holder;

   ProxyDetailClickListener(CartSkuItemView fragment, CartItemViewHolder holder) {
      this.fragment = fragment;
      this.holder = holder;
   }

   public final void onClick(View view) {
      this.holder.productImage.performClick();
   }
}
