/*
 * Forwards a cancelled gateway-queue wait to the cart interactor as a "cartQueueCancel" event with
 * no extra data.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.common.utils.JDGetWayQueueHttpSetting;

class QueueCancelCallback implements JDGetWayQueueHttpSetting.OnQueueCancelListener{
  final ShopCartInteractor presenter;
  QueueCancelCallback(ShopCartInteractor presenter){
    this.presenter = presenter;
  }
  @Override
  public void onCancel() {
    presenter.sendCartEvent("cartQueueCancel");
  }
}
