/*
 * Removes one photo from the detail screen's selection when a delete control bound to a holder is
 * tapped, then brings the confirm button, the picked adapter and the current page's check icon
 * back in line with the shorter list, and logs a delete event.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

import com.weltetia.common.R;

final class DeleteClickListener implements View.OnClickListener {
    final PhotoDetailActivity.PhotoItemHolder holder;
    final String photoPath;

    DeleteClickListener(PhotoDetailActivity.PhotoItemHolder photoItemHolder, String str) {
        this.holder = photoItemHolder;
        this.photoPath = str;
    }

    @Override
    public final void onClick(View view) {
        this.holder.activity.selectedPhotos.remove(this.photoPath);
        // With nothing left, the button gets the fixed label with no count; otherwise
        // buildConfirmText gets the new count and maxCount.
        if (this.holder.activity.selectedPhotos.size() <= 0) {
            this.holder.activity.confirmButton.setText("完成");
        } else {
            this.holder.activity.confirmButton.setText(PhotoDetailActivity.buildConfirmText(this.holder.activity, this.holder.activity.selectedPhotos.size(), this.holder.activity.maxCount));
            this.holder.activity.confirmButton.setEnabled(true);
        }
        this.holder.activity.pickedAdapter.setPaths(this.holder.activity.selectedPhotos);
        this.holder.activity.pickedAdapter.notifyDataSetChanged();
        // The check icon belongs to the page at mPosition, so it is cleared only when that page
        // shows the removed path; the range test keeps get from throwing.
        if (this.holder.activity.mPosition >= 0 && this.holder.activity.mPosition < this.holder.activity.photoPaths.size() && ((String) this.holder.activity.photoPaths.get(this.holder.activity.mPosition)).equals(this.photoPath)) {
            this.holder.activity.checkIcon.setImageResource(R.drawable.lib_photo_not_selected_icon);
        }
        PhotoUtil.logEvent(this.holder.activity.getBaseContext(), "photo_detail_delete", this.holder.activity.source);
    }
}
