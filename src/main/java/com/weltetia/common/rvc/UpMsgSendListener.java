/*
 * Send-button handler of the UpMsg layer. It records the send event, then calls
 * RvcIntentUtils.sendSmsWithBody with the activity and the task's bizType and token.
 */
package com.weltetia.common.rvc;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class UpMsgSendListener implements View.OnClickListener {
    final UpMsgDialogTask parent;

    UpMsgSendListener(UpMsgDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(this.parent.activity, "WireLessSecurity_UpMsgSendMsg", this.parent.activity.getClass().getName(), this.parent.owner.request.getEventParam());
        RvcIntentUtils.sendSmsWithBody(this.parent.activity, this.parent.bizType, this.parent.token);
    }
}
