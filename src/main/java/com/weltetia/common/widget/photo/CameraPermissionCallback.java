/*
 * Receives the outcome of the camera permission request started by CameraItemClickListener. Only a
 * grant does anything: it takes a photo through the listener's activity.
 */
package com.weltetia.common.widget.photo;

import com.weltetia.common.permission.PermissionHelper;

/**
 * 相机权限回调：授权后拍照
 */
class CameraPermissionCallback implements PermissionHelper.PermissionResultCallBack {
    private final CameraItemClickListener itemClickListener;
    
    CameraPermissionCallback(CameraItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    @Override
    public void onGranted() {
        itemClickListener.activity.takePhoto();
    }
    
    @Override
    public void onDenied() {}
    
    @Override
    public void onCanceled() {}
    
    @Override
    public void onIgnored() {}
    
    @Override
    public void onOpenSetting() {}
}
