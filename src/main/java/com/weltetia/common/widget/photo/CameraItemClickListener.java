/*
 * Handles taps on the photo grid but acts only on the camera cell. It enforces the selection
 * limit, then asks for camera and storage permission; when permission is already held it takes a
 * photo at once, otherwise CameraPermissionCallback takes it after the grant.
 */
package com.weltetia.common.widget.photo;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 相机项点击监听器
 */
class CameraItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Package-private so that CameraPermissionCallback can reach the activity through this
     * listener.
     */
    final PhotoListActivity activity;
    
    CameraItemClickListener(PhotoListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳过前4个位置
        if (position >= 4 && (position - 4) < activity.photoAdapter.getCount()) {
            int adjustedPosition = position - 4;
            if (adjustedPosition == 0) { // 相机项在第一位
                // 检查数量限制
                if (activity.maxCount > 0 && activity.selectedPhotos.size() >= activity.maxCount) {
                    ToastUtils.longToast(activity, "您本次最多只能选择" + activity.maxCount + "张");
                    return;
                }
                
                Bundle bundle = PermissionHelper.generateBundle("PhotoList", "PhotoListActivity", "onItemClick");
                // A true result means both permissions are held now; otherwise the request
                // continues and the callback handles the grant.
                boolean hasLocalPermission = PermissionHelper.hasGrantedPermissions(activity, bundle,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        true, new CameraPermissionCallback(this));
                if (hasLocalPermission) {
                    activity.takePhoto();
                }
            }
        }
    }
}
