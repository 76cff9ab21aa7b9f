/*
 * Handles the response to a favorites request. It carries that request's context: the activity,
 * source type, sku and pack lists, container view, fragment and refresh flag. On success it hands
 * the response back to the interactor's handleFavoriteResult along with that context. On HTTP
 * error it clears the global cart-to-favorite flag and the cart state's default text, then posts
 * "cartCollectError". Start and end are only logged.
 */
package com.weltetia.app.mall.shopping.cart;

import android.view.ViewGroup;

import com.weltetia.app.mall.shopping.engine.state.ShopCartState;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.deeplinkhelper.DeepLinkFavouritesHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

class RecommendListCallback implements HttpGroup.CustomOnAllListener{
  final ShopCartInteractor presenter;
  final IMyActivity myActivity;
  final int sourceType;
  /**
   * The raw lists are held only to be passed through to handleFavoriteResult unchanged.
   */
  final ArrayList skuList;
  final ArrayList packList;
  final ViewGroup container;
  final BaseFragment fragment;
  final boolean refresh;
  RecommendListCallback(
          ShopCartInteractor presenter,
          IMyActivity myActivity,
          int sourceType,
          ArrayList skuList,
          ArrayList packList,
          ViewGroup container,
          BaseFragment fragment,
          boolean refresh){
    this.presenter = presenter;
    this.myActivity = myActivity;
    this.sourceType = sourceType;
    this.skuList = skuList;
    this.packList = packList;
    this.container = container;
    this.fragment = fragment;
    this.refresh = refresh;
  }
  @Override
  public void onStart() {
    if (Log.D) {
      Log.d("ShopCartInteractor", "Start to get recomand product list...");
    }
  }

  @Override
  public void onEnd(HttpResponse httpResponse) {
    if (Log.D) {
      Log.d("ShopCartInteractor", " ---->  onEnd ");
    }
    JSONObjectProxy jsonObject = httpResponse.getJSONObject();
    if (Log.D) {
      Log.d("ShopCartInteractor", " ---->  onEnd  jsonObject : " + jsonObject);
    }
    // No null check happens here, so the JSON object goes to the handler exactly as the response
    // returned it.
    presenter.handleFavoriteResult(
            myActivity,
            jsonObject,
            sourceType,
            skuList,
            packList,
            container,
            fragment,
            refresh
    );
  }

  @Override
  public void onError(HttpError httpError) {
    // Both resets happen before the event is sent, so a receiver of "cartCollectError" already
    // sees the flag false and the default text empty.
    DeepLinkFavouritesHelper.isCartToFavorite = false;
    ShopCartState.getInstance().defaultText = "";
    presenter.sendCartEvent("cartCollectError");
  }

  @Override
  public void onProgress(int max, int progress) {

  }
}
