/*
 * Handles taps on the photo grid but acts only on the camera cell. It refuses with a toast when
 * the selection is already full, then requires camera and storage permissions before the activity
 * opens the camera.
 */
package com.weltetia.common.widget.photo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.jdsdk.widget.ToastUtils;

final class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoListActivity activity;

    PhotoGridItemClickListener(PhotoListActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        int i1 = position;
        // Only the first item after the four leading positions opens the camera.
        if (i1 >= 4 && i1 - 4 < activity.gridAdapter.getCount()) {
            // For example, position 4 gives pos 0 and opens the camera, while position 5 gives pos
            // 1 and falls through without any action.
            int pos = i1 - 4;
            if (pos == 0) {
                // When maxCount is zero or negative, this check is skipped and the camera opens
                // regardless of how many photos are selected.
                if (activity.maxCount > 0 && activity.selectedPhotos.size() >= activity.maxCount) {
                    ToastUtils.longToast(activity, (new StringBuilder("您本次最多只能选择")).append(activity.maxCount).append("张").toString());
                    return;
                }
                Bundle bundle = PermissionHelper.generateBundle("PhotoList", "PhotoListActivity", "onItemClick");
                // If the permissions are not yet granted, the method returns here. A
                // CameraPermissionCallback wrapping this listener is handed to the permission
                // check instead.
                if (!PermissionHelper.hasGrantedPermissions(activity, bundle, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}, true, new CameraPermissionCallback(this))) {
                    return;
                }
                PhotoListActivity.showCamera(activity);
            }
        }
    }
}
