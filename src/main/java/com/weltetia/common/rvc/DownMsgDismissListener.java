/*
 * Runs whenever the DownMsg dialog is dismissed. In silentMode it first calls
 * RvcLayerHelper.toggleSoftInput for the activity. In every case it records the DownMsgClose event
 * with the owner's request event parameters.
 */
package com.weltetia.common.rvc;

import android.content.DialogInterface;

import com.weltetia.common.rvc.view.RvcLayerHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class DownMsgDismissListener implements DialogInterface.OnDismissListener {
    final DownMsgDialogTask parent;

    DownMsgDismissListener(DownMsgDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.parent.owner.silentMode) {
            RvcLayerHelper.toggleSoftInput(this.parent.activity);
        }
        JDMtaUtils.onClick(this.parent.activity, "WireLessSecurity_DownMsgClose", this.parent.activity.getClass().getName(), this.parent.owner.request.getEventParam());
    }
}
