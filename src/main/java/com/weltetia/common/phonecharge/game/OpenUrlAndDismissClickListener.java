/*
 * Opens the activity's url in a browser frame through CommonBridge, passing it as the "to" entry
 * of a URLParamMap, and then dismisses the password dialog.
 */
package com.weltetia.common.phonecharge.game;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.utils.CommonBridge;
import com.weltetia.jdsdk.utils.URLParamMap;

class OpenUrlAndDismissClickListener implements View.OnClickListener {
    final QBChargeActivity activity;

    OpenUrlAndDismissClickListener(QBChargeActivity qBChargeActivity) {
        this.activity = qBChargeActivity;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.activity.url)) {
            URLParamMap uRLParamMap = new URLParamMap();
            uRLParamMap.put("to", this.activity.url);
            CommonBridge.toBrowserInFrame(this.activity.self, "to", uRLParamMap);
        }
        // The dialog is dismissed even when url is null or empty and no page opens.
        this.activity.passwordDialog.dismiss();
    }
}
