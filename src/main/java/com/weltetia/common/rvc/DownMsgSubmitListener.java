/*
 * Positive-button handler of the DownMsg dialog. It records the submit event, copies the typed
 * code into the owner's authParams when present, turns on loading for type 1001 and calls
 * requestWithInput with the code field.
 */
package com.weltetia.common.rvc;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class DownMsgSubmitListener implements View.OnClickListener {
    final DownMsgDialogTask parent;

    DownMsgSubmitListener(DownMsgDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        JDMtaUtils.onClick(this.parent.activity, "WireLessSecurity_DownMsgSubmit", this.parent.activity.getClass().getName(), this.parent.owner.request.getEventParam());
        if (this.parent.owner.layerStyle1Captcha != null) {
            String authCode = this.parent.owner.layerStyle1Captcha.codeInput.getText().toString();
            if (this.parent.owner.authParams != null) {
                this.parent.owner.authParams.setAuthCode(authCode);
            }
            this.parent.owner.setLoading(this.parent.activity, true, 1001);
            this.parent.owner.requestWithInput(this.parent.activity, 1001, null, this.parent.owner.layerStyle1Captcha.codeInput, null);
            return;
        }
        // Reached only when no style-1 layer exists, so there is no field to read; the user gets
        // the fixed error toast and no request is sent.
        this.parent.owner.showToast("矮油，程序出错了");
    }
}
