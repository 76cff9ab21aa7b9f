/*
 * Once permission is granted, loads contact info for the given Uri through ContactManager and
 * stores it on the activity.
 */
package com.weltetia.common.jdtravel;

import android.net.Uri;

import com.weltetia.common.jdtravel.util.ContactManager;
import com.weltetia.common.permission.PermissionHelper;

final class FilePermissionCallback implements PermissionHelper.PermissionResultCallBack {
    final FlightDetailActivity activity;
    final Uri uri;

    FilePermissionCallback(FlightDetailActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onGranted() {
        // Only a grant sets contactInfo. Denial, cancel, ignore and opening settings leave its
        // previous value in place.
        activity.contactInfo = ContactManager.getContactInfo(activity, uri);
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
