/*
 * Single click handler for ScanCodeLoginActivity that compares the clicked view by identity with
 * the activity's buttons. titleBack finishes, completeButton calls confirmLogin, cancelButton
 * calls doCancel, refreshButton calls confirmScanned and rescanButton calls onRescan. Any other
 * view is ignored.
 */
package com.weltetia.app.mall.login;

import android.view.View;

final class ScanCodeClickListener implements View.OnClickListener {
    final ScanCodeLoginActivity activity;

    ScanCodeClickListener(ScanCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (v == this.activity.titleBack) {
            this.activity.finish();
        } else if (v == this.activity.completeButton) {
            this.activity.confirmLogin();
        } else if (v == this.activity.cancelButton) {
            this.activity.doCancel();
        } else if (v == this.activity.refreshButton) {
            this.activity.confirmScanned();
        } else if (v == this.activity.rescanButton) {
            this.activity.onRescan();
        }
    }
}
