/*
 * Callback for a permission request. Once permission is granted, it dials the stored number by
 * launching an ACTION_CALL intent with a tel: URI through the adapter's context, using its
 * no-exception start method.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.content.Intent;
import android.net.Uri;

import com.weltetia.common.permission.PermissionHelper;

final class PhoneCallPermissionCallback implements PermissionHelper.PermissionResultCallBack {
    final PickSiteAdapter panel;
    final String phoneNumber;

    PhoneCallPermissionCallback(PickSiteAdapter panel, String phoneNumber) {
        this.panel = panel;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onGranted() {
        panel.mContext.startActivityNoException(new Intent(
                "android.intent.action.CALL",
                Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * Denied, canceled, ignored and open-settings results all do nothing, so the call is simply
     * not made.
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
