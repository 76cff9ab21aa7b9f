/*
 * Updates a JDCheckDialog's selection map when an item's checkbox is clicked, keyed by item
 * position with the item value as the entry. Because the check state is read after the click has
 * toggled it, checked means add and unchecked means remove. Single-select mode replaces any
 * earlier pick, and style4 never lets the last selection go.
 */
package com.weltetia.common.ui;

import android.view.View;

/**
 * 点击Item事件
 */
class JDCheckDialogItemClickListener implements View.OnClickListener {
    final JDCheckDialog.JDCheckDialogAdapter adapter;
    final JDCheckDialog.JDCheckDialogAdapter.JDCheckDialogViewHolder viewHolder;
    final int position;
    final String itemValue;

    JDCheckDialogItemClickListener(JDCheckDialog.JDCheckDialogAdapter adapter,
                                   JDCheckDialog.JDCheckDialogAdapter.JDCheckDialogViewHolder viewHolder,
                                   int position, String itemValue) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
        this.itemValue = itemValue;
    }

    @Override
    public void onClick(View v) {
        if (viewHolder.checkBox.isChecked()) {
            // 如果不是多选项,先清空数据,再选择
            if (!adapter.checkDialog.isAllowListCheckMultiItem && adapter.checkDialog.checkItems.size() > 0) {
                adapter.checkDialog.checkItems.clear();
                // Refreshes the rows so the previously selected item is redrawn against the now
                // empty map.
                adapter.notifyDataSetChanged();
            }
            // 用字典存储偏移与内容
            adapter.checkDialog.checkItems.put(position, itemValue);
        } else {
            // The position is boxed to match the key that put uses above.
            adapter.checkDialog.checkItems.remove(Integer.valueOf(position));
            // 最少保留款项
            if ("style4".equals(adapter.style) && adapter.checkDialog.checkItems.size() < 1) {
                // Re-adds the item that was just unchecked and refreshes, so in style4 the only
                // remaining selection cannot be cleared.
                adapter.checkDialog.checkItems.put(position, itemValue);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
