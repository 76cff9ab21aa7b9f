/*
 * Receives the result of the camera permission request made from the photo-source dialog. Only a
 * grant does anything: it opens the camera. Denial, cancel, ignore and opening settings are all
 * dropped without any action.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.permission.PermissionHelper;

class CameraPermissionCallback implements PermissionHelper.PermissionResultCallBack {
    final PhotoSourceDialogListener dialogListener;

    CameraPermissionCallback(PhotoSourceDialogListener photoSourceDialogListener) {
        this.dialogListener = photoSourceDialogListener;
    }

    @Override // com.weltetia.common.permission.PermissionHelper.PermissionResultCallBack
    public void onGranted() {
        // Uses the context stored in the dialog listener, so the camera is started from the same
        // context that handled the dialog click.
        DiscussPhotoUtil.startCamera(this.dialogListener.context);
    }

    @Override // com.weltetia.common.permission.PermissionHelper.PermissionResultCallBack
    public void onDenied() {
    }

    @Override // com.weltetia.common.permission.PermissionHelper.PermissionResultCallBack
    public void onCanceled() {
    }

    @Override // com.weltetia.common.permission.PermissionHelper.PermissionResultCallBack
    public void onIgnored() {
    }

    @Override // com.weltetia.common.permission.PermissionHelper.PermissionResultCallBack
    public void onOpenSetting() {
    }
}
