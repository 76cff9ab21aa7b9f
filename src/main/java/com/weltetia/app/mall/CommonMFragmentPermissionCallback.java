/*
 * Holds an activity result until a permission request ends. Only onGranted acts, handing the saved
 * request code, result code and intent to the fragment's image-select handling. Denial, cancel,
 * ignore and open-setting do nothing.
 */
package com.weltetia.app.mall;

import android.content.Intent;

import com.weltetia.common.permission.PermissionHelper;

class CommonMFragmentPermissionCallback implements PermissionHelper.PermissionResultCallBack {
    final CommonMFragment fragment;
    final int requestCode;
    final int resultCode;
    final Intent intent;

    CommonMFragmentPermissionCallback(CommonMFragment fragment, int requestCode, int resultCode, Intent intent) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.intent = intent;
    }

    @Override
    public void onGranted() {
        fragment.handleActivityResultAfterImageSelect(requestCode, resultCode, intent);
    }

    @Override
    public void onDenied() {
    }

    @Override
    public void onCanceled() {
    }

    @Override
    public void onIgnored() {
    }

    @Override
    public void onOpenSetting() {
    }
}
