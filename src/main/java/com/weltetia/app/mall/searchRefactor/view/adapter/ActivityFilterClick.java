/*
 * Per-item click handler for GalleryAdapter, created with the holder and position of one item when
 * that item is bound.
 */
package com.weltetia.app.mall.searchRefactor.view.adapter;

import android.view.View;

/**
 * 画廊item 的点击：把点中的标签和位置交给 adapter 的 onItemClickListener。
 */
final class ActivityFilterClick implements View.OnClickListener {
    final GalleryAdapter adapter;
    final GalleryAdapter.ViewHolder holder;
    final int position;

    ActivityFilterClick(GalleryAdapter adapter, GalleryAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is made, while mDatas is read at click time;
        // onItemClickListener has to be set before any item is clicked.
        adapter.onItemClickListener.onItemClick(holder.itemView, adapter.mDatas.get(position), position);
    }
}
