/*
 * Handles the outcome of a permission request for the photo list screen; only a grant does
 * anything, reloading photoItems through loadPhotoItems and refreshing the grid.
 */
package com.weltetia.common.widget.photo;

import com.weltetia.common.permission.PermissionHelper;

final class PhotoPermissionCallback implements PermissionHelper.PermissionResultCallBack {
    final PhotoListActivity activity;

    PhotoPermissionCallback(PhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        this.activity.photoItems = this.activity.loadPhotoItems(this.activity);
        // The grant can arrive before the grid adapter is built, so it is refreshed only if it
        // exists.
        if (this.activity.gridAdapter != null) {
            this.activity.gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Denial and the other outcomes leave the list as it was.
     */
    @Override
    public final void onDenied() {
    }

    @Override
    public final void onCanceled() {
    }

    @Override
    public final void onIgnored() {
    }

    @Override
    public final void onOpenSetting() {
    }
}
