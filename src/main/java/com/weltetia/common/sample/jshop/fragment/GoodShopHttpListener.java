/*
 * HTTP listener for the shop fragment's request. onError posts GoodShopErrorTask, onEnd posts
 * GoodShopResponseTask with the response, and onStart and onProgress only log when DEBUG is set.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

/**
 * HTTP 请求回调 — 将结果投递到主线程处理。
 */
final class GoodShopHttpListener implements HttpGroup.OnAllListener {
  final JShopGoodShopFragment fragment;
  final String tag;

  GoodShopHttpListener(JShopGoodShopFragment fragment, String tag) {
    this.fragment = fragment;
    this.tag = tag;
  }

  @Override
  public final void onProgress(int p1, int p2) {
    if (JShopGoodShopFragment.DEBUG) {
      Log.e("JShopGoodShopFragment", "onProgress()");
    }
  }

  @Override
  public final void onError(HttpGroup.HttpError error) {
    if (JShopGoodShopFragment.DEBUG) {
      Log.e("JShopGoodShopFragment", "onError()");
    }
    // The empty state is posted, but hideLoading runs at once inside this callback.
    fragment.post(new GoodShopErrorTask(this));
    JShopGoodShopFragment.hideLoading(fragment);
  }

  @Override
  public final void onEnd(HttpGroup.HttpResponse response) {
    // Loading is not hidden here, because GoodShopResponseTask does that after handling the
    // response.
    fragment.post(new GoodShopResponseTask(this, response));
  }

  @Override
  public final void onStart() {
    if (JShopGoodShopFragment.DEBUG) {
      Log.e("JShopGoodShopFragment", "onStart()");
    }
  }
}
