/*
 * Runs on the background thread that CartSyncListener starts after a successful cart response. For
 * each SKU in the listener's skuList, it makes two JDMtaUtils reporting calls.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Runnable that send data to mta when sync to cart via listener
 */
final class CartShareRunnable implements Runnable {

  final CartSyncListener parent;
  CartShareRunnable(CartSyncListener parent) {
    this.parent = parent;
  }
  @Override
  public final void run() {

    // The list is a raw type, so each element must be a CartSkuSummary or the cast throws.
    for (int i = 0; i < parent.skuList.size(); i++) {
      JDMtaUtils.sendCommonData(parent.activity, "MShopcartShare_AddtoMyShopcartProduct_auto", ((CartSkuSummary) parent.skuList.get(i)).getSkuId(), "", parent.activity, "", "", "");
      JDMtaUtils.onSaveProductOrderPage(((CartSkuSummary) parent.skuList.get(i)).getSkuId());
    }
  }
}
