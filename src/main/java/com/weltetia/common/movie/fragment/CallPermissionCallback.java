/*
 * Starts a direct ACTION_CALL to the number in the parent listener's fragment once the permission
 * helper reports CALL_PHONE as granted. The denied, canceled, ignored and open-settings outcomes
 * do nothing.
 */
package com.weltetia.common.movie.fragment;

import android.content.Intent;
import android.net.Uri;

import com.weltetia.common.permission.PermissionHelper;

final class CallPermissionCallback implements PermissionHelper.PermissionResultCallBack {

    final CouponOrderCallClickListener parent;

    CallPermissionCallback(final CouponOrderCallClickListener parent) {

        this.parent = parent;
    }

    @Override
    public void onGranted() {
        // This builds the same intent as the listener's immediate path, so a call after a grant
        // dials the same text as one where the permission was already held.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(String.format("tel:%s", parent.fragment
                .customNumberView.getText().toString())));
        parent.fragment.startActivity(intent);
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
