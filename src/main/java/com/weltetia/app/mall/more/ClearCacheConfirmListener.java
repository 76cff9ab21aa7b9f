/*
 * Confirm-button click handler holding a MoreSettingActivity, the JDDialog to close and a second
 * MyActivity reference. Its click path ends in MoreSettingActivity.logout.
 */
package com.weltetia.app.mall.more;

import android.view.View;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.ui.JDDialog;

final class ClearCacheConfirmListener implements View.OnClickListener {
    final MoreSettingActivity activity;
    final JDDialog dialog;
    final MyActivity activity2;

    ClearCacheConfirmListener(MoreSettingActivity activity, JDDialog dialog, MyActivity activity2) {
        this.activity = activity;
        this.dialog = dialog;
        this.activity2 = activity2;
    }

    /**
     * Closes the dialog before logout runs, passing activity2 on.
     */
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        MoreSettingActivity.logout(activity, activity2);
    }
}
