/*
 * Passes any click on the attached view to the holder's ybButton through performClick, so that
 * button's own listener runs.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class ProxyClickListener implements View.OnClickListener {
   final CartSkuItemView fragment;
   final CartItemViewHolder holder;

   ProxyClickListener(CartSkuItemView fragment, CartItemViewHolder holder) {
      this.fragment = fragment;
      this.holder = holder;
   }

   public final void onClick(View view) {
      holder.ybButton.performClick();
   }
}
