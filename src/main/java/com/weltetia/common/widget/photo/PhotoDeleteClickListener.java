/*
 * Removes one picked photo from the activity's selection when its delete control is tapped, then
 * refreshes the picked strip and the grid, updates the confirm button and logs the click with the
 * activity's source.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

final class PhotoDeleteClickListener implements View.OnClickListener {

    final PhotoListActivity.PickedPhotoAdapter adapter;
    final String photoPath;

    PhotoDeleteClickListener(PhotoListActivity.PickedPhotoAdapter pickedphotoadapter, String s) {
        adapter = pickedphotoadapter;
        photoPath = s;
    }

    @Override
    public final void onClick(View view) {
        adapter.activity.selectedPhotos.remove(photoPath);
        // The picked adapter is given the updated selection again before both adapters are
        // notified, so each redraws from the list without the removed path.
        adapter.activity.pickedAdapter.setPaths(adapter.activity.selectedPhotos);
        adapter.activity.pickedAdapter.notifyDataSetChanged();
        adapter.activity.gridAdapter.notifyDataSetChanged();
        // With nothing selected the button gets a fixed label and its enabled state is left
        // unchanged; otherwise its label comes from the count and maxCount, and it is enabled.
        if (adapter.activity.selectedPhotos.size() <= 0) {
            adapter.activity.confirmButton.setText("\u5B8C\u6210");
        }
        else {
            adapter.activity.confirmButton.setText(PhotoListActivity.getConfirmText(adapter.activity, adapter.activity.selectedPhotos.size(), adapter.activity.maxCount));
            adapter.activity.confirmButton.setEnabled(true);
        }
        PhotoUtil.reportClick(adapter.activity.getBaseContext(), "photo_list_delete", adapter.activity.source);
    }
}
