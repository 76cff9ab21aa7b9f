/*
 * When the user confirms in a dialog, deletes the captured SKU from the cart item view, then
 * dismisses the dialog.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.ui.JDDialog;

final class ConfirmSuitClickListener2 implements View.OnClickListener {
   final CartSkuItemView fragment;
   final CartResponseSku sku;
   final CartResponseSuit suit;
   final JDDialog dialog;

   ConfirmSuitClickListener2(CartSkuItemView fragment, CartResponseSku sku, CartResponseSuit suit, JDDialog dialog) {
      this.fragment = fragment;
      this.sku = sku;
      this.suit = suit;
      this.dialog = dialog;
   }

   public final void onClick(View view) {
      // The third argument is true only when a suit was captured, so a SKU sold alone is deleted
      // with a null suit and false.
      this.fragment.deleteSku(this.sku, this.suit, this.suit != null);
      this.dialog.dismiss();
   }
}
