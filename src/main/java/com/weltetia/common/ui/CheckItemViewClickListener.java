/*
 * Makes a click anywhere on a list row act like a click on that row's checkbox, so both go through
 * one path.
 */
package com.weltetia.common.ui;

import android.view.View;

final class CheckItemViewClickListener implements View.OnClickListener {
    final JDCheckDialog.CheckListAdapter adapter;
    final JDCheckDialog.CheckListAdapter.CheckListViewHolder holder;

    CheckItemViewClickListener(JDCheckDialog.CheckListAdapter adapter, JDCheckDialog.CheckListAdapter.CheckListViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // performClick toggles the checkbox and then runs its own click listener.
        holder.checkBox.performClick();
    }
}
