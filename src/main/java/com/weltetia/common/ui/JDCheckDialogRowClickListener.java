/*
 * Makes a click anywhere on a JDCheckDialog row act as a click on that row's checkbox, so the row
 * and the box share one path.
 */
package com.weltetia.common.ui;

import android.view.View;

/**
 * 点击Item事件
 */
class JDCheckDialogRowClickListener implements View.OnClickListener {
    final JDCheckDialog.JDCheckDialogAdapter adapter;
    final JDCheckDialog.JDCheckDialogAdapter.JDCheckDialogViewHolder viewHolder;

    JDCheckDialogRowClickListener(JDCheckDialog.JDCheckDialogAdapter adapter,
                                  JDCheckDialog.JDCheckDialogAdapter.JDCheckDialogViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // performClick toggles the box and fires whatever click listener the box has.
        viewHolder.checkBox.performClick();
    }
}
