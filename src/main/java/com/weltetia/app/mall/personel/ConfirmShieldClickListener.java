/*
 * Confirm button of the shield dialog. It shields the subscription identified by the captured
 * subTypeId, subId and venderId through the activity's static helper, then dismisses the dialog.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class ConfirmShieldClickListener implements View.OnClickListener {

    final MessageCenterShowSubActivity	activity;
    final String						subTypeId;
    final String						subId;
    final String 						venderId;
    final JDDialog 						dialog;

    ConfirmShieldClickListener(MessageCenterShowSubActivity activity, String subTypeId, String subId, String venderId, JDDialog dialog) {

        this.activity = activity;
        this.subTypeId = subTypeId;
        this.subId = subId;
        this.venderId = venderId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The ids are the ones captured when the dialog was built, not the activity's values at
        // click time.
        MessageCenterShowSubActivity.shieldSubscription(activity, this.subTypeId, this.subId, this.venderId);
        this.dialog.dismiss();
    }
}
