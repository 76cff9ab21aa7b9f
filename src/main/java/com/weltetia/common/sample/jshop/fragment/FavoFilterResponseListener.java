/*
 * HTTP listener for the filter fragment's categories. onEnd builds a CategoryItem from each entry
 * of the result array, adds each item's count to the fragment's allCount, and posts
 * FavoFilterUpdateTask with the list through the fragment's handler. onError, onStart and
 * onProgress have empty bodies.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * HTTP 响应回调 — 解析分类数据，切回主线程更新 UI。
 */
final class FavoFilterResponseListener implements HttpGroup.OnAllListener {
  final JShopFavoFilterFragment fragment;

  FavoFilterResponseListener(JShopFavoFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onProgress(int p1, int p2) {}

  @Override
  public final void onError(HttpGroup.HttpError error) {}

  @Override
  public final void onEnd(HttpGroup.HttpResponse response) {
    // When the response has no JSON object, nothing is posted and the panel stays as it was.
    if (response.getJSONObject() != null) {
      ArrayList<JShopFavoFilterFragment.CategoryItem> items = new ArrayList<>();
      JSONArrayPoxy result = response.getJSONObject().getJSONArrayOrNull("result");
      if (result != null) {
        try {
          for (int i = 0; i < result.length(); i++) {
            JSONObjectProxy obj = result.getJSONObject(i);
            int fromTab = fragment.fromTab;
            JShopFavoFilterFragment.CategoryItem item = new JShopFavoFilterFragment.CategoryItem(obj);
            items.add(item);
            // allCount is added to here, not reset first. For example, items with counts 3 and 5
            // raise it by 8.
            fragment.allCount += item.count;
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      // 切回主线程更新 UI
      fragment.handler.post(new FavoFilterUpdateTask(this, items));
    }
  }

  @Override
  public final void onStart() {}
}
