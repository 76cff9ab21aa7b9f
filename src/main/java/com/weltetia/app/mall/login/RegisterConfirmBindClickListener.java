/*
 * Single click handler for the register-confirm-bind screen. It identifies the clicked view
 * against the activity's button fields and routes it to finish, unbind or the customer-service
 * call, reporting a click event before each of those three actions.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class RegisterConfirmBindClickListener implements View.OnClickListener {
    final RegisterConfirmBindActivty activity;

    RegisterConfirmBindClickListener(RegisterConfirmBindActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Matching is by object identity, so each button must be the same instance this listener
        // was attached to.
        if (view == activity.goLoginButton) {
            JDMtaUtils.onClick(JdSdk.getInstance().getApplication(),
                    "NewLogin_RegLoginNow", "RegisterConfirmBindActivty");
            activity.finish();
        } else if (view == activity.continueRegisterButton) {
            JDMtaUtils.onClick(JdSdk.getInstance().getApplication(),
                    "NewLogin_RegContinueReg", "RegisterConfirmBindActivty");
            activity.unbind();
        } else if (view == activity.customServiceText) {
            JDMtaUtils.onClick(JdSdk.getInstance().getApplication(),
                    "NewLogin_RegConnectService", "RegisterConfirmBindActivty");
            activity.callCustomService();
        } else if (view.getId() == R.id.title_back) {
            activity.showDialog();
        }
    }
}
