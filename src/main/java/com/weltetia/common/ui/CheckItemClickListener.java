/*
 * Click handler for one checkbox row in JDCheckDialog's list. It keeps the dialog's checkItems,
 * keyed by row position and holding the row text, in step with the box's checked state. It also
 * applies the dialog's single-choice rule and style4's rule that one item must stay chosen.
 */
package com.weltetia.common.ui;

import android.view.View;

final class CheckItemClickListener implements View.OnClickListener {
    final JDCheckDialog.CheckListAdapter adapter;
    final JDCheckDialog.CheckListAdapter.CheckListViewHolder holder;
    final int val$position;
    final String itemText;

    CheckItemClickListener(JDCheckDialog.CheckListAdapter adapter, JDCheckDialog.CheckListAdapter.CheckListViewHolder holder, int position, String text)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.val$position = position;
        this.itemText = text;
    }

    @Override
    public final void onClick(View v) {
        if (holder.checkBox.isChecked()) {
            // In single-choice mode, a new check first drops every earlier choice and refreshes
            // the list so the other rows redraw unchecked.
            if (!adapter.dialog.isAllowListCheckMultiItem && adapter.dialog.checkItems.size() > 0) {
                adapter.dialog.checkItems.clear();
                adapter.notifyDataSetChanged();
            }
            // 选中，放入缓存
            adapter.dialog.checkItems.put(val$position, itemText);
        } else {
            // 未选中，移除缓存
            adapter.dialog.checkItems.remove(Integer.valueOf(val$position));
            // In style4, at least one item must stay chosen: unchecking the last one puts it back
            // and refreshes the list so its box shows checked again.
            if ("style4".equals(adapter.style)) {
                if (adapter.dialog.checkItems.size() <= 0) {
                    adapter.dialog.checkItems.put(val$position, itemText);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
