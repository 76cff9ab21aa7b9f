/*
 * Item click handler for the filter fragment's category list. Clicking the selected row deselects
 * it and restores the all item, while clicking another row selects it and stores its categoryId.
 * In both cases the adapter is then redrawn.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.R;

/**
 * 分组项点击 — 切换选中状态并刷新。
 */
final class FavoFilterItemClickListener implements AdapterView.OnItemClickListener {
  final JShopFavoFilterFragment fragment;

  FavoFilterItemClickListener(JShopFavoFilterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.selectedIndex = position;

    JShopFavoFilterFragment.CategoryViewHolder holder =
        (JShopFavoFilterFragment.CategoryViewHolder) view.getTag();

    // The row's visible selection mark decides the branch, so this depends on the adapter drawing
    // selImage for the selected row.
    if (holder.selImage.getVisibility() == View.VISIBLE) {
      // 取消选中 — 恢复“全部”项
      if (!fragment.inStock) {
        fragment.allSelImage.setVisibility(View.VISIBLE);
        fragment.allText.setTextColor(fragment.getResources().getColor(R.color.c_F15353));
      }
      // Deselecting sets selectedIndex to -1 and clears categoryId. The all item is only marked
      // again when inStock is off.
      fragment.selectedIndex = -1;
      fragment.categoryId = null;
    } else {
      // 选中该分组
      fragment.allSelImage.setVisibility(View.GONE);
      fragment.allText.setTextColor(
          fragment.getResources().getColor(com.jd.lib.now.R.color.c_252525));

      // selectedIndex was set to position at the top of the method, so this reads the clicked
      // item.
      JShopFavoFilterFragment.CategoryItem item =
          (JShopFavoFilterFragment.CategoryItem) fragment.adapter.getItem(
              fragment.selectedIndex);
      fragment.categoryId = item.categoryId;
    }
    fragment.adapter.notifyDataSetChanged();
  }
}
