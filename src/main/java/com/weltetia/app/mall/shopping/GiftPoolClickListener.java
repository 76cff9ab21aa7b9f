/*
 * Behaves the same as GiftPoolChangeClickListener. It sends the same Shopcart_3C_ChangePresent
 * event and opens GiftPoolActivity with the SKU's gift pools and an id-and-count summary. A pack
 * summary is added when a suit was captured.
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

final class GiftPoolClickListener implements View.OnClickListener {
   final CartSkuItemView fragment;
   final CartResponseSku sku;
   final CartResponseSuit suit;

   GiftPoolClickListener(CartSkuItemView fragment, CartResponseSku sku, CartResponseSuit suit) {
      this.fragment = fragment;
      this.sku = sku;
      this.suit = suit;
   }

   public final void onClick(View view) {
      ShoppingCartUtil.sendMta(this.fragment.context, "Shopcart_3C_ChangePresent", "", this.fragment.getMtaPage(), "");
      Intent intent = new Intent(this.fragment.context, GiftPoolActivity.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("pageData", sku.getGiftPools());
      bundle.putSerializable("pageSku", new CartSkuGiftSummary(this.sku.getSkuId(), this.sku.getNum()));
      // With no suit, the pagePack key is left out entirely rather than stored as null.
      if (this.suit != null) {
         bundle.putSerializable("pagePack", new CartPackGiftSummary(this.suit.getPackId(), this.suit.getNum(), null, this.suit.getSuitType()));
      }

      // The source value 20 is the same one the change-present listener sends, so the activity
      // cannot tell from it which of the two listeners opened it.
      bundle.putInt("pageSource", 20);
      intent.putExtras(bundle);
      // Launches from the item view's context with the bundle attached just above.
      this.fragment.context.startActivity(intent);
   }
}
