/*
 * Closes the activity's unsupport dialog on click. It does nothing while the dialog is null.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

class UnsupportDialogDismissListener implements View.OnClickListener {

    final EditYouHuiLipinActivity activity;

    UnsupportDialogDismissListener(EditYouHuiLipinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.unsupportDialog != null) {
            activity.unsupportDialog.dismiss();
        }
    }
}
