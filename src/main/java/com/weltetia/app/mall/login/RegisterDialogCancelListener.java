/*
 * Handles the left button of registration dialogs. It reports a cancel event only for the
 * "toRegist" and "unbind" actions, closes the dialog, and, when an image code is required, resets
 * the auth code to "0" and asks for a fresh image code.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import jd.wjlogin_sdk.model.PicDataInfo;

class RegisterDialogCancelListener implements View.OnClickListener {
    final RegisterActivity activity;
    final String action;
    final JDDialog dialog;

    RegisterDialogCancelListener(RegisterActivity activity, String action, JDDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if ("toRegist".equals(action)) {
            JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegMsgWindowCancel", "RegisterActivity");
        } else if ("unbind".equals(action)) {
            JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegUnbindWindowCancel", "RegisterActivity");
        }
        dialog.dismiss();
        try {
            if (activity.imageCodeRequired) {
                if (activity.picDataInfo != null) {
                    activity.picDataInfo.setAuthCode("0");
                } else {
                    // When no picture data exists yet, a new PicDataInfo is created with auth code
                    // "0" and an empty encrypt key so the refresh has something to send.
                    activity.picDataInfo = new PicDataInfo();
                    activity.picDataInfo.setAuthCode("0");
                    activity.picDataInfo.setStEncryptKey("");
                }
                activity.refreshImageCode2();
            }
        } catch (Exception e) {
            activity.setLoadingState(false);
        }
    }
}
