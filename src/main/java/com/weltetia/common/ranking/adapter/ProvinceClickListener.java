/*
 * Marks the tapped province as selected and redraws the whole list so the old highlight clears. It
 * then reports the view and position to itemClickListener.
 */
package com.weltetia.common.ranking.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 点击省份：高亮该行并通知监听者
 */
class ProvinceClickListener implements View.OnClickListener {
    final RankProvinceAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final int position;

    ProvinceClickListener(RankProvinceAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The selection is stored before notifyDataSetChanged so re-bound rows read the new
        // position. The listener is called last, after the list state is already updated.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onClick(v, position);
        }
    }
}
