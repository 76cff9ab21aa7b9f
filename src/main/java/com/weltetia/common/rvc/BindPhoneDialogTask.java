/*
 * Runnable that shows the bind-phone prompt on the controller's shared tipDialog and wires its two
 * buttons. Any dialog left in tipDialog is dismissed and cleared first, so each run builds a fresh
 * style-2 dialog from this task's title, message and confirm text. The left button goes to
 * BindPhoneCancelListener and the right to BindPhoneGoBindListener, and both read this task's
 * fields.
 */
package com.weltetia.common.rvc;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 绑定手机号对话框任务
 */
class BindPhoneDialogTask implements Runnable {
    final RvcDialogController helper;
    final BaseActivity activity;
    final String title;
    final String message;
    final String confirmText;
    final String url;

    BindPhoneDialogTask(RvcDialogController helper, BaseActivity activity,
                        String title, String message, String confirmText, String url) {
        this.helper = helper;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.url = url;
    }

    @Override
    public void run() {
        if (helper.tipDialog != null) {
            helper.tipDialog.dismiss();
            helper.tipDialog = null;
        }
        JDMtaUtils.onClick(activity, "WireLessSecurity_BindPhone",
                activity.getClass().getName(), helper.request.getEventParam());
        // The previous step nulls tipDialog, so this check always passes and a new dialog is
        // created.
        if (helper.tipDialog == null) {
            helper.tipDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(
                    activity, title, message, confirmText);
        }
        helper.tipDialog.setOnLeftButtonClickListener(new BindPhoneCancelListener(this));
        helper.tipDialog.setOnRightButtonClickListener(new BindPhoneGoBindListener(this));
        helper.tipDialog.show();
    }
}
