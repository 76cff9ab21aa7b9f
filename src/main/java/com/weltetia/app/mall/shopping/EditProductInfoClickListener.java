/*
 * Opens the dialog for changing a cart SKU's properties. It sends an Mta event with the SKU's cid,
 * then copies the SKU's id, image URL, displayed price, cid and property tags into a CartSkuItem.
 * If the SKU is part of a suit, the suit's pack id, count and type are copied too. The dialog is
 * given an EditProductInfoCallback, which reloads the cart after a change.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.shopping.cartdialog.CartChangeInfoDialog;
import com.weltetia.app.mall.shopping.model.entity.CartSkuItem;
import com.weltetia.common.entity.cart.CartResponseSku;
import com.weltetia.common.entity.cart.CartResponseSuit;

final class EditProductInfoClickListener implements View.OnClickListener {
   final CartSkuItemView fragment;
   final CartResponseSku sku;
   final CartResponseSuit suit;

   EditProductInfoClickListener(CartSkuItemView fragment, CartResponseSku sku, CartResponseSuit suit) {
      this.fragment = fragment;
      this.sku = sku;
      this.suit = suit;
   }

   public final void onClick(View view) {
      if (!this.fragment.isRepeatClick()) {
         ShoppingCartUtil.sendMta(this.fragment.context, "Shopcart_EditProductInfomation", "" + this.sku.getCid(), this.fragment.getMtaPage(), "");
         CartSkuItem cartSkuItem = new CartSkuItem();
         cartSkuItem.skuId = this.sku.getSkuId();
         cartSkuItem.imageUrl = this.sku.getImgUrl();
         cartSkuItem.price = this.sku.getPriceShow();
         cartSkuItem.cid = this.sku.getCid();
         // For a SKU without a suit, packId, num and sType keep the default values of CartSkuItem.
         if (this.suit != null) {
            cartSkuItem.packId = this.suit.getPackId();
            cartSkuItem.num = this.suit.getNum();
            cartSkuItem.sType = this.suit.getsType();
         }

         // When getA is empty, getB fills color and size stays unset; otherwise getA goes to color
         // and getB to size. For example, an empty getA with getB "Red" gives color "Red" and no
         // size.
         if (TextUtils.isEmpty(this.sku.getPropertyTags().getA())) {
            cartSkuItem.color = this.sku.getPropertyTags().getB();
         } else {
            cartSkuItem.color = this.sku.getPropertyTags().getA();
            cartSkuItem.size = this.sku.getPropertyTags().getB();
         }

         CartChangeInfoDialog dialog = new CartChangeInfoDialog(this.fragment.context, cartSkuItem);
         dialog.setOnSkuChangeListener(new EditProductInfoCallback(this));
         // The dialog is always built and its listener attached, but it is shown only while the
         // item view reports isAdded.
         if (fragment.isAdded()) {
            dialog.show();
         }
      }

   }
}
