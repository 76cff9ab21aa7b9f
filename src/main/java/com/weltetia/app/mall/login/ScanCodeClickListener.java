package com.weltetia.app.mall.login;

import android.view.View;

/**
 * Dispatches by view identity. Views matching none of the five buttons are ignored.
 */
final class ScanCodeClickListener implements View.OnClickListener {
    final ScanCodeLoginActivity activity;

    ScanCodeClickListener(ScanCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (v == this.activity.titleBack) {
            this.activity.finish();
        } else if (v == this.activity.loginButton) {
            this.activity.confirmLogin();
        } else if (v == this.activity.cancelButton) {
            this.activity.cancelLogin();
        } else if (v == this.activity.freshButton) {
            this.activity.queryScanStatus();
        } else if (v == this.activity.rescanButton) {
            this.activity.rescan();
        }
    }
}
