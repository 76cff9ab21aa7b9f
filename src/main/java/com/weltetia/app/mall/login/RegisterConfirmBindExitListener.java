/*
 * Confirm button of the leave dialog. It sets the cached user_need_show parameter to "0", finishes
 * the activity, then dismisses the dialog and reports the confirm click event.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class RegisterConfirmBindExitListener implements View.OnClickListener {
    final RegisterConfirmBindActivty activity;
    final JDDialog dialog;

    RegisterConfirmBindExitListener(RegisterConfirmBindActivty activity, JDDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The flag is written before finish, so it is already in the cache when the screen closes.
        LoginParamCache.getInstance().put("user_need_show", "0");
        activity.finish();

        dialog.dismiss();
        JDMtaUtils.onClick(JdSdk.getInstance().getApplication(), "NewLogin_RegBackWindowConfirm", "RegisterConfirmBindActivty");
    }
}
