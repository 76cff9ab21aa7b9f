/*
 * Confirm button of a clear-cache dialog: dismisses the dialog, then passes the stored
 * BaseActivity to the activity's onDialogConfirmed.
 */
package com.weltetia.app.mall.personel.more.view.activity;

import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;

class ClearCacheConfirmListener implements View.OnClickListener {

    final MoreSettingActivity activity;

    final JDDialog dialog;

    final BaseActivity baseActivity;

    ClearCacheConfirmListener(MoreSettingActivity activity, JDDialog dialog, BaseActivity baseActivity) {
        this.activity = activity;
        this.dialog = dialog;
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(View view) {

        this.dialog.dismiss();
        // Runs after the dismiss, so the dialog is already gone when the confirmed action starts.
        activity.onDialogConfirmed(baseActivity);
    }
}
