/*
 * Routes permission results back to the activity: a grant dispatches the jump, while denial,
 * cancel or ignore finish it. Opening settings does nothing, so the next onResume checks again.
 */
package com.weltetia.app.mall.open;

import com.weltetia.common.permission.PermissionHelper;

class InterfaceActivityPermissionCallback implements PermissionHelper.PermissionResultCallBack {
    final InterfaceActivity activity;

    InterfaceActivityPermissionCallback(InterfaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.dispatchOpenAppJump();
    }

    @Override
    public void onDenied() {
        activity.finish();
    }

    @Override
    public void onOpenSetting() {
    }

    @Override
    public void onCanceled() {
        activity.finish();
    }

    @Override
    public void onIgnored() {
        activity.finish();
    }
}
