/*
 * Starts the version check through the shared UpdateInitialization instance, then closes the
 * unsupport dialog if there is one.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.utils.UpdateInitialization;

class UpdateCouponClickListener implements View.OnClickListener {

    final EditYouHuiLipinActivity activity;

    UpdateCouponClickListener(EditYouHuiLipinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpdateInitialization updateManager = UpdateInitialization.getUpdateInitializationInstance();
        // The check runs first, and the dialog is dismissed afterwards either way.
        updateManager.checkVersion(activity);
        if (activity.unsupportDialog != null) {
            activity.unsupportDialog.dismiss();
        }
    }
}
