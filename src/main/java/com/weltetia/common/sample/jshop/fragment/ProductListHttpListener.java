/*
 * Receives the product list request callbacks: an error posts an EmptyResultRunnable, while a
 * finished response updates the total count and categories from its JSON, then posts runnables
 * that hide the error view and switch between the empty view and the list.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ProductListHttpListener implements HttpGroup.OnAllListener {
  final JshopProductListFrament fragment;

  ProductListHttpListener(final JshopProductListFrament fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onProgress(final int arg0, final int arg1) {
  }

  @Override
  public final void onError(final HttpGroup.HttpError httpError) {
    Log.d(
        JshopProductListFrament.class.getSimpleName(), "onError");
    if (Log.D) {
      Log.d(
          JshopProductListFrament.class.getSimpleName(), "showError() -->> ?");
    }
    fragment.post(new EmptyResultRunnable(fragment));
  }

  @Override
  public final void onEnd(final HttpGroup.HttpResponse httpResponse) {
    Log.d(
        JshopProductListFrament.class.getSimpleName(), " onEnd " + httpResponse.getJSONObject());
    final JSONObjectProxy json = httpResponse.getJSONObject();
    if (null != json) {
      // optInt returns an int, boxed here; totalCount only changes when wareCount is above zero,
      // so a response reporting 0 keeps the previous count.
      final Integer wareCount = json.optInt("wareCount");
      if (null != wareCount && wareCount > 0) {
        fragment.totalCount = wareCount;
      }
      // 搜索——总条数
      if (TextUtils.equals("searchInShop", fragment.functionId)
    		  || TextUtils.equals("searchWareInShop", fragment.functionId)) {
        fragment.totalCount = json.optInt("resultCount");
      }
      // Replaced on every response with a JSON object, and set to null when the response has no
      // category array.
      fragment.cateArray = json
          .optJSONArray("category");
    }
    // hide error view if it is shown
    if (fragment.errorView != null && fragment.errorView.getVisibility() == View.VISIBLE) {
      fragment.post(new HideErrorRunnable(this));
    }
    // Emptiness is read from the list helper when the response ends, and that decision is passed
    // into the posted runnable.
    final boolean showEmpty = fragment.productListHelper.getCurrentData().isEmpty();
    Log.d(
        JshopProductListFrament.class.getSimpleName(),
        " ==showEmpty== " + showEmpty);
    fragment.post(new ResultVisibilityRunnable(fragment, showEmpty));
    Log.d(
        JshopProductListFrament.class.getSimpleName(),
        "add view count = " + fragment.productList.getHeaderViewsCount());
  }
}
