/*
 * Runs whenever the UpMsg dialog is dismissed and only records the UpMsgClose event; unlike the
 * DownMsg dismiss handler, it leaves the soft keyboard alone.
 */
package com.weltetia.common.rvc;

import android.content.DialogInterface;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class UpMsgDismissListener implements DialogInterface.OnDismissListener {
    final UpMsgDialogTask parent;

    UpMsgDismissListener(UpMsgDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        JDMtaUtils.onClick(this.parent.activity, "WireLessSecurity_UpMsgClose", this.parent.activity.getClass().getName(), this.parent.owner.request.getEventParam());
    }
}
