/*
 * Requests cart configuration to obtain an authorization URL. On success it wraps the response's
 * "config" object in a CartConfig and sends its otcAuthUrl in a "cartOtcUrlSuccess" event. On HTTP
 * error it sends "cartOtcUrlFail". Start, error and end are logged in debug builds.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;

import com.weltetia.common.entity.cart.CartConfig;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;


class OtcUrlCallback implements HttpGroup.OnAllListener{
  final ShopCartInteractor presenter;
  OtcUrlCallback(ShopCartInteractor presenter){
    this.presenter = presenter;
  }
  @Override
  public void onStart() {
    if (Log.D) {
      Log.i("ShopCartInteractor", "obtainOtcUrl-->OnStart");
    }
  }

  @Override
  public void onProgress(int max, int progress) {

  }

  @Override
  public void onError(HttpError httpError) {
    if (Log.D) {
      Log.i("ShopCartInteractor", "obtainOtcUrl-->OnError");
    }
    presenter.sendCartEvent("cartOtcUrlFail");
  }

  @Override
  public void onEnd(HttpResponse httpResponse) {
    if (Log.D) {
      Log.i("ShopCartInteractor", "obtainOtcUrl-->onEnd");
    }
    // The response is read through its fast-JSON view, not the JSON object the other callbacks
    // here use.
    CartConfig config = new CartConfig(httpResponse.getFastJsonObject().optJSONObject("config"));
    Bundle bundle = new Bundle();
    bundle.putString("otcAuthUrl", config.otcAuthUrl);
    presenter.sendCartEvent("cartOtcUrlSuccess", bundle);
  }
}
