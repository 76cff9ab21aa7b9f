/*
 * Starts recording once the permission helper reports a grant, for the case where
 * checkPermissionAndStart could not start at once.
 */
package com.weltetia.app.mall.unifiedcontrol.recoder;

import com.weltetia.common.permission.PermissionHelper;

class PermissionGrantCallback implements PermissionHelper.PermissionResultCallBack {

    final RecoderActivity activity;

    PermissionGrantCallback(RecoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.startRecording();
    }
}
