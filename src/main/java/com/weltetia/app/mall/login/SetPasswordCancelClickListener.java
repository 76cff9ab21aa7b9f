/*
 * Cancel button of the unbind confirmation. It logs a cancel tracking event and dismisses
 * activity.dialog, which is read at click time rather than captured when the listener is built.
 */
package com.weltetia.app.mall.login;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SetPasswordCancelClickListener implements View.OnClickListener {
    final SetPasswordActivity activity;

    SetPasswordCancelClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JDMtaUtils.onClick(activity, "NewLogin_RegPsdUnbindWindowCancel", "SetPasswordActivity");
        activity.dialog.dismiss();
    }
}
