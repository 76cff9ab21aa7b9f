/*
 * Opens GiftPoolActivity for a cart SKU after sending the Shopcart_3C_ChangePresent event. The
 * bundle carries the SKU's gift pools and a summary of its id and count. When the SKU belongs to a
 * suit, it also carries a pack summary.
 */
package com.weltetia.app.mall.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.shopping.activity.GiftPoolActivity;
import com.weltetia.common.entity.cart.CartPackGiftSummary;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.common.entity.cart.CartSkuGiftSummary;

final class GiftPoolChangeClickListener implements View.OnClickListener {
   final CartSkuItemView fragment;
   final CartResponseSku sku;
   final CartResponseSuit suit;

   GiftPoolChangeClickListener(CartSkuItemView fragment, CartResponseSku sku, CartResponseSuit suit) {
      this.fragment = fragment;
      this.sku = sku;
      this.suit = suit;
   }

   public final void onClick(View view) {
      ShoppingCartUtil.sendMta(this.fragment.context, "Shopcart_3C_ChangePresent", "", this.fragment.getMtaPage(), "");
      Intent intent = new Intent(this.fragment.context, GiftPoolActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("pageData", sku.getGiftPools());
      bundle.putSerializable("pageSku", new CartSkuGiftSummary(sku.getSkuId(), sku.getNum()));
      // A SKU sold alone gives a bundle with no pagePack key; when a suit exists, its pack summary
      // always gets null as the third argument.
      if (this.suit != null) {
         bundle.putSerializable("pagePack", new CartPackGiftSummary(this.suit.getPackId(), this.suit.getNum(), null, this.suit.getSuitType()));
      }

      // pageSource is fixed at 20 for every click, and the extras are attached only after all keys
      // are in the bundle.
      bundle.putInt("pageSource", 20);
      intent.putExtras(bundle);
      // The activity is started from the item view's context, so the bundle filled above is what
      // the new screen receives as its extras.
      this.fragment.context.startActivity(intent);
   }
}
