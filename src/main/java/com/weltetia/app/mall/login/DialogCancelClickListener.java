/*
 * Handles the cancel button of a RegisterActivity dialog. It logs a click event named after the
 * action ("toRegist" or "unbind"; other actions log nothing), dismisses the dialog, and then asks
 * for a new verify code if the activity still needs an image code.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import jd.wjlogin_sdk.model.ResponseBody;

final class DialogCancelClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    final String action;
    final JDDialog dialog;

    DialogCancelClickListener(RegisterActivity activity, String action, JDDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if ("toRegist".equals(this.action)) {
            JDMtaUtils.onClick(BaseApplication.getInstance(), "NewLogin_RegMsgWindowCancel", "RegisterActivity");
        } else if ("unbind".equals(this.action)) {
            JDMtaUtils.onClick(BaseApplication.getInstance(), "NewLogin_RegUnbindWindowCancel", "RegisterActivity");
        }
        this.dialog.dismiss();
        try {
            // When imageCodeRequired is false, cancelling ends at the dismiss.
            if (this.activity.imageCodeRequired){
                // requestVerifyCode is only reached with a registerModel whose title is "0"; a
                // missing model is first replaced by a new ResponseBody with empty content.
                if (this.activity.registerModel != null){
                    this.activity.registerModel.setTitle("0");
                    this.activity.requestVerifyCode();
                } else {
                    this.activity.registerModel = new ResponseBody();
                    this.activity.registerModel.setTitle("0");
                    this.activity.registerModel.setContent("");
                    this.activity.requestVerifyCode();
                }
            }
        } catch (Exception e) {
            // Any exception on the request path is swallowed, and loading is reset so the screen
            // does not stay in the loading state.
            this.activity.showLoading(false);
        }
    }
}
