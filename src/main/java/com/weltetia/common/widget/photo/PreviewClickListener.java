/*
 * Opens PhotoDetailActivity for a tapped grid photo after logging a preview click. It passes the
 * current selection, limit, source and bucket, and waits for a result.
 */
package com.weltetia.common.widget.photo;

import android.content.Intent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

/**
 * 预览点击监听器
 */
class PreviewClickListener implements View.OnClickListener {
    private final PhotoListActivity.PhotoGridAdapter adapter;
    private final int position;
    
    PreviewClickListener(PhotoListActivity.PhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        Log.d(PhotoListActivity.TAG, "onClick:image");
        // 预览照片
        SafeModeStateManager.sendClickEvent(adapter.activity.getBaseContext(), "photo_list_previewPic", adapter.activity.source);
        Intent intent = new Intent();
        intent.setClass(adapter.activity, PhotoDetailActivity.class);
        intent.putStringArrayListExtra("selected_photos", adapter.activity.selectedPhotos);
        intent.putExtra("maxCount", adapter.activity.maxCount);
        // The one-cell shift for the camera item is removed here, so grid position 3 previews
        // photo index 2.
        intent.putExtra("clickPosition", position - 1);
        intent.putExtra("source_to_album", adapter.activity.source);
        intent.putExtra("bucketId", adapter.activity.bucketId);
        // Request code 5 marks this launch when the detail screen's result comes back.
        adapter.activity.startActivityForResult(intent, 5);
    }
}
