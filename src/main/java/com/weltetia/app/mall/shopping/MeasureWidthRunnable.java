/*
 * Reads the measured widths of three holder views into static fields shared by every
 * CartSkuItemView. It then calls access$6400 with the item view, the SKU, the shared measured
 * flags array and the holder.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.cart.CartResponseSku;

final class MeasureWidthRunnable implements Runnable {
   final CartSkuItemView fragment;
   final CartItemViewHolder holder;
   final CartResponseSku sku;
   final boolean[] measured;

   MeasureWidthRunnable(CartSkuItemView fragment, CartItemViewHolder holder, CartResponseSku sku, boolean[] measured) {
      this.fragment = fragment;
      this.holder = holder;
      this.sku = sku;
      this.measured = measured;
   }

   public final void run() {
      // getMeasuredWidth returns 0 before a view has been measured, so these widths are only
      // meaningful once layout has run; all three overwrite the static values for every item.
      CartSkuItemView.internationalLayoutWidth = this.holder.internationalAndMobileLayout.getMeasuredWidth();
      CartSkuItemView.mobileSpecialWidth = this.holder.mobileSpecialImage.getMeasuredWidth();
      CartSkuItemView.shopLeagueWidth = this.holder.shopLeagueImage.getMeasuredWidth();
      CartSkuItemView.access$6400(this.fragment, this.sku, this.measured, this.holder);
   }
}
