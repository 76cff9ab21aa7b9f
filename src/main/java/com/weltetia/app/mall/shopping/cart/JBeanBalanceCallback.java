/*
 * Handles a remaining-bean balance query. On success it sends the remaining count in a
 * "cartJbeanBalance" event, together with the pack summary, sku summary and promotion given at
 * construction. The receiver thus gets the request's context back with the answer. An HTTP error
 * is ignored and no event is sent.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.JDShoppingCartFragment;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartPromotion;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

class JBeanBalanceCallback implements HttpGroup.OnCommonListener {
  final ShopCartInteractor presenter;
  /**
   * These three values are held only so they can be passed through unchanged in the result bundle.
   */
  final CartPackSummary packSummary;
  final CartSkuSummary skuSummary;
  final CartPromotion jbeanPromotion;
  JBeanBalanceCallback(
          ShopCartInteractor presenter,
          CartPackSummary packSummary,
          CartSkuSummary skuSummary,
          CartPromotion jbeanPromotion){
    this.presenter = presenter;
    this.packSummary = packSummary;
    this.skuSummary = skuSummary;
    this.jbeanPromotion = jbeanPromotion;
  }
  @Override
  public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

  }

  @Override
  public void onEnd(HttpResponse arg0) {
    JSONObject json = arg0.getJSONObject();
    // A missing "remainNum" field reads as 0, so receivers cannot tell an absent field from a zero
    // balance.
    int remainJbean = json.optInt("remainNum");
    if (Log.D) {
      Log.d(JDShoppingCartFragment.class.getSimpleName(), " queryJBeansBalance ---> remainNum : " + remainJbean);
    }
    Bundle bundle = new Bundle();
    bundle.putInt("remainJbean", remainJbean);
    bundle.putParcelable("packsummary", packSummary);
    bundle.putParcelable("skusummary", skuSummary);
    bundle.putParcelable("jbeanpromotion", jbeanPromotion);
    presenter.sendCartEvent("cartJbeanBalance", bundle);
  }

  @Override
  public void onError(HttpError arg0) {

  }
}
