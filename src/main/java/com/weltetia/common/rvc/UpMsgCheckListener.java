/*
 * Positive-button handler of the UpMsg dialog. It records the check-state event, shows loading for
 * type 1002, starts the resend timer on the dialog's positive button, and asks the owner to check
 * through requestWithInput without passing any views.
 */
package com.weltetia.common.rvc;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class UpMsgCheckListener implements View.OnClickListener {
    final UpMsgDialogTask parent;

    UpMsgCheckListener(UpMsgDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(this.parent.activity, "WireLessSecurity_UpMsgCheckState", this.parent.activity.getClass().getName(), this.parent.owner.request.getEventParam());
        this.parent.owner.setLoading(this.parent.activity, true, 1002);
        if (this.parent.owner.codeBottomDialog != null) {
            this.parent.owner.startResendTimer(this.parent.activity, this.parent.owner.codeBottomDialog.getPosButton());
            this.parent.owner.requestWithInput(this.parent.activity, 1002, null, null, null);
            return;
        }
        // Without a codeBottomDialog there is no button for the timer, so no request is sent and
        // the fixed error toast is shown.
        this.parent.owner.showToast("矮油，程序出错了");
    }
}
