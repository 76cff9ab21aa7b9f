/*
 * Reset click handler for the filter fragment. It clears the in-stock check, clears the category
 * selection back to the all item, and redraws the list.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.jd.lib.now.R;

/**
 * 重置按钮点击 — 取消勾选、清除分组选中并通知刷新。
 */
final class FavoFilterResetListener implements View.OnClickListener {
  final JShopFavoFilterFragment fragment;

  FavoFilterResetListener(JShopFavoFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // 1. 取消勾选
    fragment.xianhuoCheck.setChecked(false);
    fragment.xianhuoText.setTextColor(fragment.getResources().getColor(R.color.c_252525));
    fragment.inStock = false;

    // 2. 清除分组选中，恢复“全部”项
    fragment.selectedIndex = -1;
    // A selectedIndex of -1 with a null categoryId is the same unselected state the item click
    // handler sets on deselect.
    fragment.categoryId = null;
    fragment.allSelImage.setVisibility(View.VISIBLE);
    fragment.allText.setTextColor(
        fragment.getResources().getColor(com.weltetia.common.R.color.c_F15353));

    // 3. 通知刷新
    fragment.adapter.notifyDataSetChanged();
  }
}
