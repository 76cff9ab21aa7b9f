/*
 * Parses one response that carries both a gift card object and an array of gift packings. It
 * builds a parcelable entity for each part it finds and posts both in a single "cartGiftCardEnd"
 * bundle. An HTTP error posts "cartGiftCardError" with no data. Parts missing from the response
 * are left out of the bundle, so receivers must check each key.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.app.mall.shopping.engine.entity.CartGiftCard;
import com.weltetia.app.mall.shopping.engine.entity.CartGiftPacking;
import com.weltetia.app.mall.shopping.cart2.CartBundleEvent;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼品卡和礼品包装在一个接口,需要分开解析
 */

class GiftCardCallback implements HttpGroup.OnCommonListener {
  final ShopCartInteractor presenter;
  GiftCardCallback(ShopCartInteractor presenter){
    this.presenter = presenter;
  }
  @Override
  public void onReady(HttpGroup.HttpSettingParams arg0) {

  }

  @Override
  public void onEnd(HttpResponse arg0) {
    JSONObject jsonObject = arg0.getJSONObject();
    // If "result" is absent, both parts stay null and an empty bundle is still posted.
    JSONObject result = jsonObject.optJSONObject("result");
    JSONObject giftCardJsonObject = null;
    JSONObject giftPackingJsonObject = null;
    if (result != null) {
      giftCardJsonObject = result.optJSONObject("giftCard");
      JSONArray jsonArray = result.optJSONArray("giftPackings");
      if (jsonArray != null && jsonArray.length() > 0) {
        try {
          // Only the first packing in the array is used and later entries are ignored. A parse
          // failure is printed and leaves the packing out of the bundle.
          giftPackingJsonObject = jsonArray.getJSONObject(0);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
    Bundle bundle = new Bundle();
    if (giftCardJsonObject != null) {
      CartGiftCard giftCard = new CartGiftCard(giftCardJsonObject);
      bundle.putParcelable("giftCard", giftCard);
    }
    if (giftPackingJsonObject != null) {
      CartGiftPacking giftPacking = new CartGiftPacking(giftPackingJsonObject);
      bundle.putParcelable("giftPacking", giftPacking);
    }
    CartBundleEvent bundleEvent = new CartBundleEvent("cartGiftCardEnd", bundle);
    presenter.postEvent(bundleEvent);

  }

  @Override
  public void onError(HttpError arg0) {
    CartBundleEvent bundleEvent = new CartBundleEvent("cartGiftCardError");
    presenter.postEvent(bundleEvent);

  }
}
