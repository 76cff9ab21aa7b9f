/*
 * Toggles the checked state of one grid photo, using the position and view holder captured when
 * the cell was bound.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

import com.weltetia.corelib.utils.Log;

/**
 * 照片勾选点击监听器
 */
class PhotoCheckClickListener implements View.OnClickListener {
    private final PhotoListActivity.PhotoGridAdapter adapter;
    private final int position;
    private final PhotoListActivity.PhotoViewHolder holder;
    
    PhotoCheckClickListener(PhotoListActivity.PhotoGridAdapter adapter, int position, PhotoListActivity.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        Log.d(PhotoListActivity.TAG, "onClick:checked:position:" + position);
        // Grid position 0 holds the camera cell, so position 1 becomes photo index 0 and position
        // 5 becomes index 4.
        adapter.activity.toggleItem(position-1, holder);
    }
}
