/*
 * Waits for the cart request result and starts a new thread running CartShareRunnable, which reads
 * this listener's skuList and activity, but only when the result code is 0.
 */
package com.weltetia.app.mall.basic;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

import java.util.ArrayList;

/**
 * Listener that reports the added cart items once the cart request succeeded
 */
final class CartSyncListener implements ShoppingBaseController.ShoppingListener {

  final JumpManager manager;
  final ArrayList skuList;
  final BaseActivity activity;

  CartSyncListener(JumpManager manager, ArrayList skuList, BaseActivity activity) {
    this.manager = manager;
    this.skuList = skuList;
    this.activity = activity;
  }

  @Override
  public final void onReady() {

  }

  @Override
  public final void onError(String error) {

  }

  @Override
  public final void onEnd(CartResponse response) {
    // A nonzero result code is ignored, and onReady and onError do nothing, so a failed request
    // reports nothing.
    if (response.getResultCode() == 0) {
      new Thread(new CartShareRunnable(this)).start();
    }
  }
}
