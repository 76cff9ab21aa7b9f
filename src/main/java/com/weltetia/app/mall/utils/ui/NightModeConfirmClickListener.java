/*
 * Confirm handler for LightAdjustDialog: it records a click event, saves the dialog's current
 * alpha, turns the night-mode switch on in shared preferences and then dismisses the dialog.
 */
package com.weltetia.app.mall.utils.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Description: 灯光调节点击事件监听器 <br/>
 */
final class NightModeConfirmClickListener implements android.view.View.OnClickListener {
    final LightAdjustDialog dialog;

    NightModeConfirmClickListener(LightAdjustDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        JDMtaUtils.onClick(dialog.context, "LightAdjust_Confirm", LightAdjustDialog.class.getName());
        SharedPreferences.Editor e = CommonUtil.getJdSharedPreferences().edit();
        e.putFloat("nightModeAlpha", dialog.alpha);
        e.putBoolean("nightModeSwitch", true);
        // commit writes synchronously, so the values are stored before the dialog closes.
        e.commit();
        dialog.dismiss();
    }
}
