/*
 * Passes a long press on the price area on to the product detail layout unless the item view's
 * clicksLocked flag is set.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

final class DetailPriceLayoutLongClickListener implements View.OnLongClickListener {
   final CartSkuItemView fragment;
   final CartItemViewHolder holder;

   DetailPriceLayoutLongClickListener(CartSkuItemView fragment, CartItemViewHolder holder) {
      this.fragment = fragment;
      this.holder = holder;
   }

   public final boolean onLongClick(View view) {
      if (Log.D) {
         Log.d("CartItemBase", " TEST onLongClick ---> detailPriceLayout : ");
      }

      if (!this.fragment.clicksLocked) {
         this.holder.productDetailLayout.performLongClick();
      }

      // Returning false leaves the long press unconsumed, whether or not it was forwarded.
      return false;
   }
}
