/*
 * Handles the move-to-follow choice in a dialog. It sends a Shopcart_MovetoFollow event, checks
 * that the SKU id parses as a long, moves the SKU and its suit through moveToFollow, and then
 * dismisses the dialog.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.ui.JDDialog;

final class MoveToFollowClickListener implements View.OnClickListener {
   final CartSkuItemView fragment;
   final CartResponseSku sku;
   final CartResponseSuit suit;
   final JDDialog dialog;

   MoveToFollowClickListener(CartSkuItemView fragment, CartResponseSku sku, CartResponseSuit suit, JDDialog dialog) {
      this.fragment = fragment;
      this.sku = sku;
      this.suit = suit;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      ShoppingCartUtil.sendMta(this.fragment.context, "Shopcart_MovetoFollow", "", this.fragment.getMtaPage(), "");
      CartSkuItemView itemView = this.fragment;
      CartResponseSku currentSku = this.sku;
      CartResponseSuit currentSuit = this.suit;
      // Throws on a non-numeric SKU id before anything is moved.
      Long.parseLong(this.sku.getSkuId());
      // The event is sent before the parse check, so it is recorded even when parsing throws; in
      // that case the dialog stays open, because dismiss comes last.
      itemView.moveToFollow(currentSku, currentSuit);
      this.dialog.dismiss();
   }
}
