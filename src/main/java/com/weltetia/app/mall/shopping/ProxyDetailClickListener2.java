/*
 * Same as ProxyDetailClickListener: a click on the attached view is dispatched again to the
 * holder's product image through performClick.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class ProxyDetailClickListener2 implements View.OnClickListener {
   final CartSkuItemView fragment;
   final CartItemViewHolder holder;

   ProxyDetailClickListener2(CartSkuItemView fragment, CartItemViewHolder holder) {
      this.fragment = fragment;
      this.holder = holder;
   }

   public final void onClick(View view) {
      this.holder.productImage.performClick();
   }
}
