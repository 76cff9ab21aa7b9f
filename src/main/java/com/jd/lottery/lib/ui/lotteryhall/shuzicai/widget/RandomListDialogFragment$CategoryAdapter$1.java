package com.jd.lottery.lib.ui.lotteryhall.shuzicai.widget;

import android.view.View;

/**
 * Deletes one row from both the source and the shown lists, then signals the fragment's handler
 * with message 1.
 */
class CategoryRemoveClickListener implements View.OnClickListener {

    private final int position;

    final RandomListDialogFragment.CategoryAdapter adapter;

    CategoryRemoveClickListener(RandomListDialogFragment.CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // Both lists are removed at the same index, so they must stay aligned entry for entry.
        adapter.fragment.mLotteriesSource.remove(position);
        adapter.fragment.mLotteriesShow.remove(position);
        adapter.fragment.handler.sendEmptyMessage(1);
    }
}
