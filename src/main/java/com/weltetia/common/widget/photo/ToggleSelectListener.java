/*
 * Toggles whether the photo on the detail screen's current page is in the selection list. A click
 * reads the path at mPosition, removes or adds it, updates the check icon and confirm button, logs
 * an event, then pushes the list to the picked adapter and scrolls its list view.
 */
package com.weltetia.common.widget.photo;

import android.view.View;

import com.weltetia.common.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ToggleSelectListener implements View.OnClickListener {
    final PhotoDetailActivity activity;

    ToggleSelectListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every guard must pass or the click is ignored; mPosition has to index into photoPaths.
        if (this.activity.photoPaths != null && this.activity.selectedPhotos != null && this.activity.confirmButton != null && this.activity.mPosition >= 0 && this.activity.mPosition < this.activity.photoPaths.size()) {
            String str = (String) this.activity.photoPaths.get(this.activity.mPosition);
            if (this.activity.selectedPhotos.contains(str)) {
                this.activity.checkIcon.setImageResource(R.drawable.lib_photo_not_selected_icon);
                this.activity.selectedPhotos.remove(str);
                if (this.activity.selectedPhotos.size() <= 0) {
                    this.activity.confirmButton.setText("完成");
                } else {
                    this.activity.confirmButton.setText(PhotoDetailActivity.buildConfirmText(this.activity, this.activity.selectedPhotos.size(), this.activity.maxCount));
                    this.activity.confirmButton.setEnabled(true);
                }
                PhotoUtil.logEvent(this.activity.getBaseContext(), "photo_detail_drop", this.activity.source);
            } else {
                // Source 2 logs the select event before the limit and validity checks, so it fires
                // even when the add fails; source 1 logs only after a successful add.
                if (this.activity.source == 2) {
                    PhotoUtil.logEvent(this.activity.getBaseContext(), "photo_detail_selected", this.activity.source);
                }
                // A maxCount of zero or less means no limit; for example, with maxCount 9 and 9
                // already chosen, the toast is shown and nothing changes.
                if (this.activity.maxCount <= 0 || this.activity.selectedPhotos.size() < this.activity.maxCount) {
                    // A path that PhotoUtil rejects returns early, leaving the icon, list and
                    // picked adapter untouched.
                    if (!PhotoUtil.isInvalidPhoto(this.activity, str)) {
                        this.activity.checkIcon.setImageResource(R.drawable.lib_photo_selected_icon);
                        this.activity.selectedPhotos.add(str);
                        this.activity.confirmButton.setText(PhotoDetailActivity.buildConfirmText(this.activity, this.activity.selectedPhotos.size(), this.activity.maxCount));
                        this.activity.confirmButton.setEnabled(true);
                        if (this.activity.source == 1) {
                            PhotoUtil.logEvent(this.activity.getBaseContext(), "photo_detail_selected", this.activity.source);
                        }
                    } else {
                        return;
                    }
                } else {
                    ToastUtils.shortToast(this.activity, "您本次最多只能选择" + this.activity.maxCount + "张");
                    return;
                }
            }
            // Both a successful add and a removal reach this refresh; the early returns skip it.
            if (this.activity.pickedAdapter != null) {
                this.activity.pickedAdapter.setPaths(this.activity.selectedPhotos);
                this.activity.pickedAdapter.notifyDataSetChanged();
                this.activity.pickedListView.scrollTo(9999);
            }
        }
    }
}
