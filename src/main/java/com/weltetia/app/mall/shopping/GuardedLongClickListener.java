/*
 * Passes a long press on to the holder's product detail layout while clicksLocked is false; it
 * returns false, so the event is never consumed.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

final class GuardedLongClickListener implements View.OnLongClickListener {
   final CartSkuItemView fragment;
   final CartItemViewHolder holder;

   GuardedLongClickListener(CartSkuItemView fragment, CartItemViewHolder holder) {
      this.fragment = fragment;
      this.holder = holder;
   }

   public final boolean onLongClick(View view) {
      if (!this.fragment.clicksLocked) {
         this.holder.productDetailLayout.performLongClick();
      }

      return false;
   }
}
