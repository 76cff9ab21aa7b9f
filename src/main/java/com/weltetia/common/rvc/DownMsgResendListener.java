/*
 * Handles the code button of the DownMsg layer. It records a click event, shows loading for type
 * 1001, restarts the 120-second countdown on that button and sends a new request through
 * requestWithView.
 */
package com.weltetia.common.rvc;

import android.view.View;

import com.weltetia.common.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class DownMsgResendListener implements View.OnClickListener {
    final DownMsgDialogTask parent;

    DownMsgResendListener(DownMsgDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The label picks the event. Once the countdown has run, the button text contains
        // rvc_againGet, so a click counts as DownMsgReload. The first click still shows the
        // rvc_tip12 text set by DownMsgDialogTask, so it counts as DownMsgCode.
        if (this.parent.owner.layerStyle1Captcha.codeButton.getText().toString().contains(this.parent.activity.getResources().getString(R.string.rvc_againGet))) {
            JDMtaUtils.onClick(this.parent.activity, "WireLessSecurity_DownMsgReload", this.parent.activity.getClass().getName(), this.parent.owner.request.getEventParam());
        } else {
            JDMtaUtils.onClick(this.parent.activity, "WireLessSecurity_DownMsgCode", this.parent.activity.getClass().getName(), this.parent.owner.request.getEventParam());
        }
        this.parent.owner.setLoading(this.parent.activity, true, 1001);
        // Set before startCountdown because CountdownTask reads and decrements this shared field.
        this.parent.owner.resendCountdown = 120;
        this.parent.owner.startCountdown(this.parent.activity, this.parent.owner.layerStyle1Captcha.codeButton, 1001);
        this.parent.owner.requestWithView(this.parent.activity, 1001, null, null);
    }
}
