/*
 * Runnable that handles the shop fragment's response. A null response shows the empty state;
 * otherwise the categories are cleared and the JSON is parsed with the listener's tag. Loading is
 * hidden at the end.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 主线程处理响应：判空 → 解析店铺 → 隐藏 loading。
 */
final class GoodShopResponseTask implements Runnable {
  final GoodShopHttpListener outer;
  final HttpGroup.HttpResponse response;

  GoodShopResponseTask(GoodShopHttpListener outer, HttpGroup.HttpResponse response) {
    this.outer = outer;
    this.response = response;
  }

  @Override
  public final void run() {
    if (JShopGoodShopFragment.DEBUG) {
      Log.e("JShopGoodShopFragment", "onEnd()");
    }
    if (response == null) {
      JShopGoodShopFragment.showEmptyState(outer.fragment);
    } else {
      // Categories are cleared before the detached check, so a detached fragment also loses its
      // old list.
      JShopGoodShopFragment.setShopCategories(outer.fragment, null);
      JSONObjectProxy json = response.getJSONObject();
      if (outer.fragment.detached) {
        Log.d("JShopGoodShopFragment", "jshop new shop fragment is detach !!!");
        // Returning here skips hideLoading, which the null and parsed paths both reach.
        return;
      }
      JShopGoodShopFragment.parseShops(outer.fragment, outer.tag, json);
    }
    JShopGoodShopFragment.hideLoading(outer.fragment);
  }
}
