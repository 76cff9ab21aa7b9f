/*
 * Per-image click handler that opens the adapter's image browser at the index it was created with.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.shaidan;

import android.view.View;

/**
 * 点图片：从这一张起浏览晒单的图片
 */
class ImageClickListener implements View.OnClickListener {
    final ShaiDanListViewHolder.ImageAdapter adapter;
    /**
     * Fixed at creation, so each image needs its own listener.
     */
    final int position;

    ImageClickListener(ShaiDanListViewHolder.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showImageBrowser(position);
    }
}
