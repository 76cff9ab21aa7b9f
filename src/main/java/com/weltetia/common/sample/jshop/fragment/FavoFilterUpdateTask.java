/*
 * Runnable that applies parsed filter categories. For a non-empty list it shows the filter layout,
 * writes allCount followed by 个, gives the list to the adapter and calls showCategories.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import java.util.ArrayList;

/**
 * 切回主线程更新筛选面板 UI。
 */
final class FavoFilterUpdateTask implements Runnable {
  final FavoFilterResponseListener outer;
  final ArrayList list;

  FavoFilterUpdateTask(FavoFilterResponseListener outer, ArrayList list) {
    this.outer = outer;
    this.list = list;
  }

  @Override
  public final void run() {
    // A null or empty list leaves the panel untouched, so a hidden filter layout stays hidden.
    if (list != null && list.size() > 0) {
      outer.fragment.filterLayout.setVisibility(View.VISIBLE);
      outer.fragment.allCountText.setText(Integer.toString(outer.fragment.allCount) + "个");
      outer.fragment.adapter.setData(list);
      outer.fragment.adapter.notifyDataSetChanged();
      JShopFavoFilterFragment.showCategories(outer.fragment, list);
    }
  }
}
