/*
 * Builds and shows the bottom dialog in which the user types a code, for action type 1001. It
 * records the DownMsg event, replaces any existing captchaBottomDialog and asks
 * RvcLayerHelper.createStyle1 for the content layer. Only when that layer exists does it set the
 * texts, show the dialog and wire the input and its handlers. Each handler keeps a reference to
 * this task and reaches the shared dialog, layer and controller state through its owner and
 * activity fields.
 */
package com.weltetia.common.rvc;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.rvc.view.RvcLayerHelper;
import com.weltetia.common.ui.JDBottomDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class DownMsgDialogTask implements Runnable {
    final RvcDialogController owner;
    final BaseActivity activity;
    final String areaCode;
    final String mobile;
    final String pin;
    final String sid;
    final String token;
    final String message;

    DownMsgDialogTask(RvcDialogController owner, BaseActivity activity, String areaCode, String mobile, String pin, String sid, String token, String message) {
        this.owner = owner;
        this.activity = activity;
        this.areaCode = areaCode;
        this.mobile = mobile;
        this.pin = pin;
        this.sid = sid;
        this.token = token;
        this.message = message;
    }

    @Override
    public void run() {
        JDMtaUtils.onClick(this.activity, "WireLessSecurity_DownMsg", this.activity.getClass().getName(), this.owner.request.getEventParam());
        // The older dialog is dismissed and dropped first, so the null check below builds a new
        // JDBottomDialog on every run and the handlers are bound to it.
        if (this.owner.captchaBottomDialog != null) {
            this.owner.captchaBottomDialog.dismiss();
            this.owner.captchaBottomDialog = null;
        }
        if (this.owner.captchaBottomDialog == null) {
            this.owner.captchaBottomDialog = new JDBottomDialog(this.activity);
        }
        this.owner.layerStyle1Captcha = RvcLayerHelper.createStyle1(this.activity, this.areaCode, this.mobile, this.pin, this.sid, this.token, this.message);
        // The layer is stored on the owner before this check because the submit, resend and input
        // handlers read layerStyle1Captcha later rather than keeping their own copy.
        if (this.owner.layerStyle1Captcha != null) {
            this.owner.captchaBottomDialog.addContent(this.owner.layerStyle1Captcha, this.message);
            this.owner.layerStyle1Captcha.codeButton.setText(this.activity.getResources().getString(R.string.rvc_tip12));
            this.owner.layerStyle1Captcha.codeInput.setHint(this.activity.getResources().getString(R.string.rvc_getMsg_hint2));
            this.owner.layerStyle1Captcha.tipText.setText(this.activity.getResources().getString(R.string.rvc_tip11));
            // Listeners are attached after show. 1001 is the type that the editor action, text
            // watcher, loading and request calls all use for this dialog.
            this.owner.captchaBottomDialog.show();
            this.owner.bindEditorAction(this.activity, null, this.owner.layerStyle1Captcha.codeInput, null, 1001);
            this.owner.addInputWatcher(this.owner.layerStyle1Captcha.codeInput, 1001);
            this.owner.captchaBottomDialog.setOnDismissListener(new DownMsgDismissListener(this));
            this.owner.captchaBottomDialog.setBackClickListener(new DownMsgBackListener(this));
            this.owner.layerStyle1Captcha.closeButton.setOnClickListener(new DownMsgCloseListener(this));
            this.owner.captchaBottomDialog.setPosBtnClickListener(new DownMsgSubmitListener(this));
            this.owner.layerStyle1Captcha.codeButton.setOnClickListener(new DownMsgResendListener(this));
        }
    }
}
