/*
 * Builds and shows the bottom dialog for type 1002, where the user sends a prepared SMS and then
 * asks for its state to be checked. It records the UpMsg event, replaces any existing
 * codeBottomDialog and gets the content layer from RvcLayerHelper.createStyle2. Only if that layer
 * exists does it show the dialog and wire the dismiss, send, back, close and check handlers, which
 * reach the shared state through this task.
 */
package com.weltetia.common.rvc;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.rvc.view.RvcLayerHelper;
import com.weltetia.common.ui.JDBottomDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class UpMsgDialogTask implements Runnable {
    final RvcDialogController owner;
    final BaseActivity activity;
    final String areaCode;
    final String mobile;
    final String pin;
    final String sid;
    final String token;
    final String bizType;
    final String message;

    UpMsgDialogTask(RvcDialogController owner, BaseActivity activity, String areaCode, String mobile, String pin, String sid, String token, String bizType, String message) {
        this.owner = owner;
        this.activity = activity;
        this.areaCode = areaCode;
        this.mobile = mobile;
        this.pin = pin;
        this.sid = sid;
        this.token = token;
        this.bizType = bizType;
        this.message = message;
    }

    @Override
    public void run() {
        JDMtaUtils.onClick(this.activity, "WireLessSecurity_UpMsg", this.activity.getClass().getName(), this.owner.request.getEventParam());
        // The previous dialog is dismissed and dropped, so each run works on a new JDBottomDialog
        // and the handlers below are bound to it.
        if (this.owner.codeBottomDialog != null) {
            this.owner.codeBottomDialog.dismiss();
            this.owner.codeBottomDialog = null;
        }
        if (this.owner.codeBottomDialog == null) {
            this.owner.codeBottomDialog = new JDBottomDialog(this.activity);
        }
        // bizType and token also stay on this task because UpMsgSendListener reads them from it
        // when the send button is clicked.
        this.owner.layerStyle2 = RvcLayerHelper.createStyle2(this.activity, this.areaCode, this.mobile, this.pin, this.sid, this.token, this.bizType, this.message);
        if (this.owner.layerStyle2 != null) {
            this.owner.codeBottomDialog.addContent(this.owner.layerStyle2, this.message);
            this.owner.codeBottomDialog.show();
            this.owner.codeBottomDialog.setOnDismissListener(new UpMsgDismissListener(this));
            this.owner.layerStyle2.sendButton.setOnClickListener(new UpMsgSendListener(this));
            this.owner.codeBottomDialog.setBackClickListener(new UpMsgBackListener(this));
            this.owner.layerStyle2.closeButton.setOnClickListener(new UpMsgCloseListener(this));
            this.owner.codeBottomDialog.setPosBtnClickListener(new UpMsgCheckListener(this));
        }
    }
}
