/*
 * One click handler for the scan-login screen. It maps each of five views, compared by identity
 * with the activity's fields, to the matching activity action, and ignores clicks on any other
 * view.
 */
package com.weltetia.app.mall.login;

import android.view.View;

class ScanCodeLoginClickListener implements View.OnClickListener {
    final ScanCodeLoginActivity activity;

    ScanCodeLoginClickListener(ScanCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.titleBackView) {
            activity.closeSelf();
        } else if (v == activity.completeButton) {
            activity.confirmLogin();
        } else if (v == activity.cancelButton) {
            activity.cancelLogin();
        } else if (v == activity.freshButton) {
            activity.confirmScanned();
        } else if (v == activity.rescanButton) {
            activity.rescan();
        }
    }
}
