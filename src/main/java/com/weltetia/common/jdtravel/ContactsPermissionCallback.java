/*
 * Continues the contacts permission request. Once access is granted, it launches the prepared
 * contact-pick intent from the linkman list with request code 101, the same code used when
 * permission is already held. Denial, cancel, ignore and open-settings outcomes do nothing.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;

import com.weltetia.common.permission.PermissionHelper;

final class ContactsPermissionCallback implements PermissionHelper.PermissionResultCallBack {
    final LinkmanPickContactClickListener listener;
    final Intent intent;
    ContactsPermissionCallback(LinkmanPickContactClickListener linkmanPickContactClickListener, Intent iintent) {
        listener = linkmanPickContactClickListener;
        intent = iintent;
    }

    @Override
    public final void onGranted() {
        listener.activity.startActivityForResult(intent, 101);
    }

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
