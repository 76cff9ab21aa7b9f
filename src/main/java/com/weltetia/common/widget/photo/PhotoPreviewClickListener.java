/*
 * Opens PhotoDetailActivity for a tapped grid thumbnail. It passes along the current selection,
 * the limit, the source, the bucket and the clicked index, and expects a result back under request
 * code 5.
 */
package com.weltetia.common.widget.photo;

import android.content.Intent;
import android.view.View;

import com.weltetia.corelib.utils.Log;

final class PhotoPreviewClickListener implements View.OnClickListener {
    final PhotoListActivity.PhotoGridAdapter adapter;
    final int position;

    PhotoPreviewClickListener(PhotoListActivity.PhotoGridAdapter photogridadapter, int pos2) {
        adapter = photogridadapter;
        position = pos2;
    }

    @Override
    public final void onClick(View view) {
        Log.d(PhotoListActivity.TAG, "onClick:image");
        PhotoUtil.reportClick(adapter.activity.getBaseContext(), "photo_list_previewPic", adapter.activity.source);
        Intent intent = new Intent();
        intent.setClass(adapter.activity, com.weltetia.common.widget.photo.PhotoDetailActivity.class);
        // The selection is read when the click happens, so the detail screen starts with whatever
        // is selected at that moment.
        intent.putStringArrayListExtra("selected_photos", adapter.activity.selectedPhotos);
        intent.putExtra("maxCount", adapter.activity.maxCount);
        // The stored grid position is shifted down by one, so grid position 3 is sent as
        // clickPosition 2.
        intent.putExtra("clickPosition", position - 1);
        intent.putExtra("source_to_album", adapter.activity.source);
        intent.putExtra("bucketId", adapter.activity.bucketId);
        adapter.activity.startActivityForResult(intent, 5);
    }
}
