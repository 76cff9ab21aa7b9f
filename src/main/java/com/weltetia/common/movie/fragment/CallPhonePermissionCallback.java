/*
 * Receives the CALL_PHONE permission outcome for CallPhoneClickListener and starts an ACTION_CALL
 * intent for a tel: URI only when it is granted; the other outcomes do nothing.
 */
package com.weltetia.common.movie.fragment;

import android.content.Intent;
import android.net.Uri;

import com.weltetia.common.permission.PermissionHelper;

class CallPhonePermissionCallback implements PermissionHelper.PermissionResultCallBack {
    final CallPhoneClickListener listener;

    CallPhonePermissionCallback(CallPhoneClickListener callphonelistener) {
        listener = callphonelistener;

    }

    public void onCanceled() {

    }

    public void onDenied() {

    }

    public void onGranted() {
        // The number is read when permission is granted, so it is the text view's content at that
        // time, not at the click.
        listener.fragment.startActivity(new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder()).append("tel:").append(listener.fragment.customNumberText.getText().toString()).toString())));
    }

    public void onIgnored() {

    }

    public void onOpenSetting() {

    }
}
