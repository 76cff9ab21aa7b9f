/*
 * Runnable that handles a category HTTP response posted to the fragment. A null response shows the
 * load error. Otherwise the JSON and the listener's tag go to handleResponse, unless the fragment
 * is detached.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 主线程处理响应：判空 → 已分离则只打日志 → 否则交给宿主解析。
 */
final class CategoryResponseTask implements Runnable {
  final CategoryHttpListener outer;
  final HttpGroup.HttpResponse response;

  CategoryResponseTask(CategoryHttpListener outer, HttpGroup.HttpResponse response) {
    this.outer = outer;
    this.response = response;
  }

  @Override
  public final void run() {
    if (JShopGoodShopCategoryFragment.DEBUG) {
      Log.e("JShopGoodShopCategoryFragment", "onEnd()");
    }
    if (response == null) {
      JShopGoodShopCategoryFragment.showLoadError(outer.fragment);
    } else {
      JSONObjectProxy json = response.getJSONObject();
      // The JSON is read before this check, but a detached fragment only gets a log line, so no
      // view is updated after detach.
      if (outer.fragment.detached) {
        Log.d("JShopGoodShopCategoryFragment", "jshop new shop fragment is detach !!!");
      } else {
        JShopGoodShopCategoryFragment.handleResponse(outer.fragment, outer.tag, json);
      }
    }
  }
}
