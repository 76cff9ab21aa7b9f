/*
 * Dismisses the activity's cleanDialog on the cancel tap; no request is made, so the messages stay
 * as they are.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

/** The clean dialog's cancel: closes it. */
final class CleanCancelListener implements View.OnClickListener {
    final MessageSettingActivity activity;

    CleanCancelListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.cleanDialog.dismiss();
    }
}
