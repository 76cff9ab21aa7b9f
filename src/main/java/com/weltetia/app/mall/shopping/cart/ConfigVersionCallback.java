/*
 * Handles the response to a cart configuration request. The returned JSON is written to
 * "cartConfig.json" under the current activity, and the config version is stored in preferences
 * only when that write succeeds. The config is then parsed whether or not the write worked. Errors
 * are only logged in debug builds.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.cart2.CartToolUtils;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class ConfigVersionCallback implements HttpGroup.OnAllListener {
  final ShopCartInteractor presenter;
  final IMyActivity myActivity;
  ConfigVersionCallback(ShopCartInteractor presenter, IMyActivity myActivity){
    this.presenter = presenter;
    this.myActivity = myActivity;
  }
  @Override
  public void onStart() {
  }

  @Override
  public void onProgress(int max, int progress) {

  }

  @Override
  public void onError(HttpError httpError) {
    if (Log.D) {
      Log.i("ShopCartInteractor", "obtainOtcUrl-->OnError");
    }
  }

  @Override
  public void onEnd(HttpResponse httpResponse) {
    if (Log.D) {
      Log.i("ShopCartInteractor", "obtainOtcUrl-->onEnd");
    }
    JSONObjectProxy jsonObject = httpResponse.getJSONObject();
    if (jsonObject != null) {
      // A missing configVersion field reads as 0, and 0 is then stored as the version.
      int configVersion = jsonObject.optInt("configVersion", 0);
      if (CartToolUtils.saveCartConfigInfo(myActivity.getThisActivity(), "cartConfig.json", jsonObject.toString())) {
        // Because the version is saved only after the file is written, the preference never
        // advances past the stored file.
        CommonUtil.putIntToPreference("cartConfigVersion", configVersion);
      }
      ShoppingCartUtil.parseCartConfig(jsonObject);
    }
  }
}
