/*
 * Bridges a permission request to the share flow. Only a grant runs the stored task. Cancel,
 * denial, ignore and opening settings each reset ShareUtil's share state.
 */
package com.weltetia.common.utils;

import com.weltetia.common.permission.PermissionHelper;

final class ShareGrantedCallback implements PermissionHelper.PermissionResultCallBack {
    final Runnable runnable;

    ShareGrantedCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // com.weltetia.common.permission.PermissionHelper.PermissionResultCallBack
    public final void onCanceled() {
        ShareUtil.reset();
    }

    @Override // com.weltetia.common.permission.PermissionHelper.PermissionResultCallBack
    public final void onDenied() {
        ShareUtil.reset();
    }

    @Override // com.weltetia.common.permission.PermissionHelper.PermissionResultCallBack
    public final void onGranted() {
        // The stored task must be non-null; it runs on whatever thread delivers the grant.
        this.runnable.run();
    }

    @Override // com.weltetia.common.permission.PermissionHelper.PermissionResultCallBack
    public final void onIgnored() {
        ShareUtil.reset();
    }

    @Override // com.weltetia.common.permission.PermissionHelper.PermissionResultCallBack
    public final void onOpenSetting() {
        ShareUtil.reset();
    }
}
