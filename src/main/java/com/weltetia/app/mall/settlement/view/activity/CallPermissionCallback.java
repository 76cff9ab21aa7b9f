/*
 * Handles the result of a call-permission request. Only a grant has an effect: it starts a phone
 * call to the stored number, while denial, cancel, ignore and the settings path do nothing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Intent;
import android.net.Uri;

import com.weltetia.common.permission.PermissionHelper;

class CallPermissionCallback implements PermissionHelper.PermissionResultCallBack {

    final SelfMapActivity activity;
    final String phone;

    CallPermissionCallback(SelfMapActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onGranted() {
        // ACTION_CALL places the call directly without a dialer confirmation, which is why it runs
        // only after the grant.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void onDenied() {
        /* ignored*/
    }

    @Override
    public void onCanceled() {

    }

    @Override
    public void onIgnored() {
        /* ignored*/
    }

    @Override
    public void onOpenSetting() {
        /* ignored*/
    }
}
