/*
 * Turns the outcome of an add-to-cart request into cart events on the interactor. A failure posts
 * "cartAddResultError" with no data, and a finished response posts its result message and code in
 * a bundle.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

class AddResultCallback extends ShoppingBaseController.ShoppingSingleListener {
  final ShopCartInteractor presenter;
  AddResultCallback(ShopCartInteractor presenter){
    this.presenter = presenter;
  }

  @Override
  public void onReady() {
  }

  @Override
  public void onError(String err) {
    presenter.sendCartEvent("cartAddResultError");
  }

  @Override
  public void onEnd(CartResponse cartResponse) {
    // The superclass's own end handling runs before the result bundle is built and sent.
    super.onEnd(cartResponse);
    Bundle bundle = new Bundle();
    bundle.putString("resultMsg", cartResponse.getResultMsg());
    bundle.putInt("resultCode", cartResponse.getResultCode());
    presenter.sendCartEvent("cartAddResultServer", bundle);
  }
}
